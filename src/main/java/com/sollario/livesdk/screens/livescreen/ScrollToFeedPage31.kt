/*
 * Suspends while the pager scrolls to the section page for a feed GUID. A negative lookup result
 * or a null pager means no scroll.
 */
package com.sollario.livesdk.screens.livescreen

import androidx.compose.foundation.pager.PagerState
import com.sollario.livesdk.viewmodels.LiveScreenViewModel

internal suspend fun scrollToFeedPage31(
    viewModel: LiveScreenViewModel,
    feedGuid: String,
    pager: PagerState?,
) {
    val index = viewModel.findSectionIndexUsingFeedGuid(feedGuid)
    if (index >= 0) pager?.scrollToPage(index)
}
