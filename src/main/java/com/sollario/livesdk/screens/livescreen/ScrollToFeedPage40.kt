package com.sollario.livesdk.screens.livescreen

import androidx.compose.foundation.pager.PagerState
import com.sollario.livesdk.viewmodels.LiveScreenViewModel

/**
 * Scrolls the pager to the page that corresponds to the given feed GUID.
 * The page index is looked up via [LiveScreenViewModel.findSectionIndexUsingFeedGuid].
 */
internal suspend fun scrollToFeedPage40(
    viewModel: LiveScreenViewModel,
    feedGuid: String,
    pager: PagerState?,
) {
    val index = viewModel.findSectionIndexUsingFeedGuid(feedGuid)
    // A negative index means no section matched, and a null pager skips the scroll.
    if (index >= 0) pager?.scrollToPage(index)
}
