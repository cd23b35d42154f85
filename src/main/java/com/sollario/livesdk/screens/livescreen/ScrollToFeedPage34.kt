/*
 * Looks up the section page for a feed GUID and suspends until the pager reaches it. Scrolling is
 * skipped on a negative index or a null pager.
 */
package com.sollario.livesdk.screens.livescreen

import androidx.compose.foundation.pager.PagerState
import com.sollario.livesdk.viewmodels.LiveScreenViewModel

internal suspend fun scrollToFeedPage34(
    viewModel: LiveScreenViewModel,
    feedGuid: String,
    pager: PagerState?,
) {
    val idx = viewModel.findSectionIndexUsingFeedGuid(feedGuid)
    if (idx >= 0) pager?.scrollToPage(idx)
}
