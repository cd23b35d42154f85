/*
 * Loads one feed's cards through a LiveScreenViewModel made by the SDK container and shows them in
 * a LazyColumn inside a Scaffold with a snackbar host. The view model keeps pages in a LiveData
 * map keyed by feed guid; this screen reads its own guid's entry. A LiveScreenEventCollector
 * handles the view model's events and turns article events into onNavigateToArticle calls. Each
 * card is drawn by PageItem.
 */
package com.sollario.livesdk.screens.livescreen

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.sollario.livesdk.SollaRioSdk
import com.sollario.livesdk.ui.shared.AdViewModel

/** One feed's cards on a screen of their own (the route FeedScreen, for "Best Of" sections). */
@Composable
fun FeedPage(
    feedGuid: String?,
    sectionName: String?,
    onNavigateToArticle: (String, String, String, Int, Int, Int, String, String) -> Unit
) {
    // Held by remember rather than a ViewModelStore, so it is rebuilt when the composition is
    // recreated.
    val viewModel = remember { SollaRioSdk.sollaRioSdkContainer.liveScreenViewModelFactory.create() }
    val guid = feedGuid ?: ""
    val context = LocalContext.current
    val snackbarHostState = remember { SnackbarHostState() }
    val adsVM = remember { AdViewModel() }
    // Fetches again when the guid changes, letting the view model use its cache.
    LaunchedEffect(guid) { viewModel.fetchArticlesForSubSection(sectionName ?: "", guid, isTablet = false, useCache = true) }
    // Keyed on a constant, so collection starts once and lasts as long as the composable.
    LaunchedEffect(true) {
        viewModel.sharedFlow.collect(
            LiveScreenEventCollector({ id, image, feed, index, section, subSection, name, category, _ ->
                onNavigateToArticle(id, image, feed, index, section, subSection, name, category)
            }, viewModel)
        )
    }
    // A guid with no cached page yet gives an empty list.
    val cards = viewModel.mPageCacheLiveData.observeAsState().value?.get(guid).orEmpty()
    Scaffold(snackbarHost = { SnackbarHost(snackbarHostState) { SnackbarHostLambda(snackbarHostState)(it) } }) { padding ->
        LazyColumn(Modifier.padding(padding)) {
            itemsIndexed(cards) { index, _ ->
                PageItem(index, cards, viewModel, guid, context, sectionName, null, snackbarHostState, {}, adsVM)
            }
        }
    }
}
