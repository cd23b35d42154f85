/*
 * Fetches a list of subtabs from the content server on a background thread and shows them as a
 * scrollable tab row. The selected subtab's feed appears below through FeedPage. A tap on an
 * article card is turned into an ArticleScreen route whose path segments carry the article's
 * arguments. A failed or empty fetch leaves the screen blank.
 */
package com.sollario.livesdk.screens.customtabscreen

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.navigation.NavHostController
import com.sollario.livesdk.SollaRioSdk
import com.sollario.livesdk.appconfig.DataItem
import com.sollario.livesdk.navigation.Screens
import com.sollario.livesdk.screens.livescreen.FeedPage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** A "subtabs" tab: its subtabs from the content server at [url], each a feed, from [startPage]. */
@Composable
fun CustomTabScreen(sectionGuid: String?, url: String?, navController: NavHostController, startPage: Int) {
    var tabs by remember { mutableStateOf<List<DataItem>>(emptyList()) }
    // This starts at startPage and is not reset when url changes.
    var selected by remember { mutableIntStateOf(startPage) }
    // Runs again whenever url changes; the network call moves off the main thread.
    LaunchedEffect(url) {
        tabs = withContext(Dispatchers.IO) {
            // Any failure, including a malformed response, gives an empty list. A null url
            // requests the empty path.
            runCatching {
                SollaRioSdk.sollaRioSdkContainer.contentApi.get(url ?: "", Array<DataItem>::class.java).toList()
            }.getOrDefault(emptyList())
        }
    }
    Column {
        if (tabs.isNotEmpty()) {
            // Clamps the index so an out-of-range startPage still shows a tab; for example, 5 with
            // three tabs becomes 2.
            ScrollableTabRow(selectedTabIndex = selected.coerceIn(tabs.indices)) {
                tabs.forEachIndexed { index, tab ->
                    Tab(selected = index == selected, onClick = { selected = index }, text = { Text(tab.name ?: "") })
                }
            }
            val tab = tabs[selected.coerceIn(tabs.indices)]
            // Falls back to sectionGuid when the subtab has no name.
            FeedPage(tab.feedguid, tab.name ?: sectionGuid) { uniqueId, articleGuid, feedGuid, index, section, subSection, sectionName, moduleId ->
                navController.navigate(
                    "${Screens.ArticleScreen.route}/$articleGuid/$feedGuid/$index/$section/$subSection/$sectionName/$moduleId/${uniqueId.ifBlank { " " }}/Navigation"
                )
            }
        }
    }
}
