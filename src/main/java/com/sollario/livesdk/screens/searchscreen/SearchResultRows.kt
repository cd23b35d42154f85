/*
 * Draws search results two to a row. ResultRow lays out one pair of results in equal-width cells
 * and fills any gap with spacers, and ResultTexts stacks four lines of text in each cell. Article
 * rows are clickable and hand the article to the view model in a coroutine, while page rows are
 * not clickable. SearchNotFoundView formats the query into a translated message.
 */
package com.sollario.livesdk.screens.searchscreen

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sollario.livesdk.R
import com.sollario.livesdk.network.volley.searchpages.Edition
import com.sollario.livesdk.ui.theme.LocalCustomColorPalette
import com.sollario.livesdk.util.getTimeAgo
import com.sollario.livesdk.util.translation.TranslateString
import com.sollario.livesdk.viewmodels.SearchData
import com.sollario.livesdk.viewmodels.SearchScreenViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** One row of results, two cells wide; a short last row keeps its cell at half width. */
@Composable
private fun <T> ResultRow(items: List<T>, onClick: ((T) -> Unit)?, cell: @Composable (T) -> Unit) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 12.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        items.forEach { item ->
            val modifier = if (onClick == null) Modifier else Modifier.clickable { onClick(item) }
            // The weight sits before clickable, so the whole cell, padding included, takes taps.
            Column(Modifier.weight(1f).then(modifier).padding(vertical = 8.dp)) { cell(item) }
        }
        // Pads to two cells: a single item gets one spacer and keeps half the width, and a count
        // above two makes repeat run zero times.
        repeat(2 - items.size) { Spacer(Modifier.weight(1f)) }
    }
}

@Composable
private fun ResultTexts(over: String, title: String, body: String, under: String) {
    val palette = LocalCustomColorPalette.current
    Text(over, color = palette.secondaryTextColor, fontSize = 12.sp)
    Text(title, color = palette.textColor, fontWeight = FontWeight.Bold)
    // The summary or page text is cut to three lines with an ellipsis.
    Text(body, color = palette.textColor, fontSize = 14.sp, maxLines = 3, overflow = TextOverflow.Ellipsis)
    Text(under, color = palette.secondaryTextColor, fontSize = 12.sp)
}

@Suppress("UNUSED_PARAMETER")
@Composable
fun DisplayArticleRow(index: Int, context: Context, resultPairs: List<List<SearchData>>, viewModel: SearchScreenViewModel,
                      snackbarHostState: SnackbarHostState, coroutineScope: CoroutineScope) {
    // Throws if index is past the list. selectArticle runs in the caller's scope and is cancelled
    // along with it.
    ResultRow(resultPairs[index], { article -> coroutineScope.launch { viewModel.selectArticle(article) } }) {
        ResultTexts(it.sectionName, it.headline, it.summary, getTimeAgo(it.publishedDate))
    }
}

@Suppress("UNUSED_PARAMETER")
@Composable
fun DisplayPagesRow(index: Int, context: Context, resultPairs: List<List<Edition>>, viewModel: SearchScreenViewModel) {
    ResultRow(resultPairs[index], null) {
        // The translated page-number pattern is filled with pageNumber through String.format; the
        // edition date is shown as given, not as a relative age.
        ResultTexts(it.editionName, TranslateString.getTranslation(stringResource(R.string.search_page_number)).format(it.pageNumber),
            it.text, it.editionDate)
    }
}

@Composable
fun SearchNotFoundView(searchQuery: String) {
    // The query is formatted into the translated not-found pattern.
    Text(
        text = TranslateString.getTranslation(stringResource(R.string.search_not_found)).format(searchQuery),
        color = LocalCustomColorPalette.current.secondaryTextColor,
        modifier = Modifier.fillMaxWidth().padding(24.dp)
    )
}
