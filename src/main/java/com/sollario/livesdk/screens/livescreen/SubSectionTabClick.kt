/*
 * Handles a click on a subsection tab. It labels the navigation for analytics and scrolls the
 * pager to that subsection's page within the current section.
 */
package com.sollario.livesdk.screens.livescreen

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.sollario.livesdk.viewmodels.LiveScreenViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SubSectionTabClick(
    private val coroutineScope: CoroutineScope,
    private val navTypeForAnalytics: MutableState<String>,
    private val viewModel: LiveScreenViewModel,
    private val pagerState: PagerState,
    private val sectionIndex: MutableIntState
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // No index state is written here, unlike SectionTabClick; only the analytics label and the
        // pager position change.
        navTypeForAnalytics.value = "Navigation"
        // invoke is not suspending, so the suspending scroll must run in a coroutine launched on
        // coroutineScope.
        coroutineScope.launch {
            scrollToSubSectionPage(viewModel, index, pagerState, sectionIndex)
        }
    }
}
