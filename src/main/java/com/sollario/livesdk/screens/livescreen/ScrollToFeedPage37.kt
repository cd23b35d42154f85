/*
 * Suspends until the pager scrolls to the section page that matches the feed GUID. Nothing scrolls
 * when the index is negative or the pager is null.
 */
package com.sollario.livesdk.screens.livescreen

import androidx.compose.foundation.pager.PagerState
import com.sollario.livesdk.viewmodels.LiveScreenViewModel

internal suspend fun scrollToFeedPage37(
    viewModel: LiveScreenViewModel,
    feedGuid: String,
    pager: PagerState?,
) {
    val index = viewModel.findSectionIndexUsingFeedGuid(feedGuid)
    if (index >= 0) pager?.scrollToPage(index)
}
