/*
 * Draws section and subsection tab rows from one shared private row, and renders a single page
 * card through HandleCards. SectionsTabs reads its names from the view model's section LiveData,
 * while SubSectionTabs takes them as a parameter. The row receives the selected index for the
 * indicator and a highlighted index for the tab's selected flag; sections pass the same index for
 * both. PageItem counts the adverts before a card so HandleCards gets the card's place among
 * articles. SnackbarDismissAction is a callable object that dismisses the host's current snackbar.
 */
package com.sollario.livesdk.screens.livescreen

import android.content.Context
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sollario.livesdk.appconfig.DataItem
import com.sollario.livesdk.ui.shared.AdViewModel
import com.sollario.livesdk.viewmodels.CardsToRender
import com.sollario.livesdk.viewmodels.LiveScreenViewModel

@Composable
fun SectionsTabs(modifier: Modifier, viewModel: LiveScreenViewModel, selectedIndex: Int, onClick: (Int) -> Unit) {
    // A null value, for example before the first load, shows no row.
    val sections = viewModel._sectionList.observeAsState().value.orEmpty()
    TabRow(modifier, sections.map { it.name ?: "" }, selectedIndex, selectedIndex, onClick)
}

/**
 * viewModel is not read. The selected and highlighted indexes can differ, so the indicator and the
 * marked tab can sit on different tabs.
 */
@Composable
fun SubSectionTabs(
    modifier: Modifier, viewModel: LiveScreenViewModel, subSections: List<DataItem>, selectedIndex: Int, highlightedIndex: Int,
    onClick: (Int) -> Unit
) = TabRow(modifier, subSections.map { it.name ?: "" }, selectedIndex, highlightedIndex, onClick)

@Composable
private fun TabRow(modifier: Modifier, names: List<String>, selectedIndex: Int, highlightedIndex: Int, onClick: (Int) -> Unit) {
    // Returning early also matters because coerceIn on an empty range throws.
    if (names.isEmpty()) return
    ScrollableTabRow(selectedTabIndex = selectedIndex.coerceIn(names.indices), modifier = modifier, edgePadding = 0.dp) {
        names.forEachIndexed { i, name ->
            Tab(selected = i == highlightedIndex, onClick = { onClick(i) }, text = { Text(name) })
        }
    }
}

/** One card of a page; an article's place in the feed leaves out the adverts before it. */
@Composable
fun PageItem(
    cardIndex: Int, curPageCache: List<CardsToRender>, viewModel: LiveScreenViewModel, feedguid: String, context: Context,
    sectionName: String?, pager: PagerState?, snackbarHostState: SnackbarHostState?, navigateToScreen: (String) -> Unit,
    adsVM: AdViewModel
) {
    // Example: with Article, Advert, Article and cardIndex 2, one advert comes before it, so
    // nonArticleCount is 1.
    val nonArticleCount = curPageCache.take(cardIndex).count { it.cardType == "Advert" }
    HandleCards(
        curPageCache[cardIndex], cardIndex, feedguid, viewModel, context, sectionName, pager, snackbarHostState,
        navigateToScreen, nonArticleCount, adsVM
    )
}

/** Dismisses the snackbar showing on its host. */
class SnackbarDismissAction(private val snackbarHostState: SnackbarHostState) : () -> Unit {
    override fun invoke() {
        // When no snackbar is showing, nothing happens.
        snackbarHostState.currentSnackbarData?.dismiss()
    }
}
