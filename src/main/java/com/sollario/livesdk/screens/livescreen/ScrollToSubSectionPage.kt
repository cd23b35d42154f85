/*
 * Suspends until the pager jumps, without animation, to the page for a subsection tab within the
 * current section.
 */
package com.sollario.livesdk.screens.livescreen

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import com.sollario.livesdk.viewmodels.LiveScreenViewModel

internal suspend fun scrollToSubSectionPage(
    viewModel: LiveScreenViewModel,
    subSection: Int,
    pagerState: PagerState,
    sectionIndex: MutableIntState
) {
    // sectionIndex is read only when the coroutine runs, so the page uses whichever section is
    // selected at that moment.
    val page = viewModel.calculatePageNumberForSubSectionTab(
        sectionIndex.intValue, subSection
    )
    pagerState.scrollToPage(page)
}
