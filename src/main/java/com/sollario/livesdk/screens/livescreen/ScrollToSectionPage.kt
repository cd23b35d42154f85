/*
 * Suspends until the pager jumps, without animation, to the page the view model computes for a
 * section tab index.
 */
package com.sollario.livesdk.screens.livescreen

import androidx.compose.foundation.pager.PagerState
import com.sollario.livesdk.viewmodels.LiveScreenViewModel

internal suspend fun scrollToSectionPage(
    viewModel: LiveScreenViewModel,
    sectionTab: Int,
    pagerState: PagerState
) {
    val page = viewModel.calculatePageNumberForSectionTab(sectionTab)
    pagerState.scrollToPage(page)
}
