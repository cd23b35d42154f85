/*
 * Starts a coroutine in the given scope that scrolls the pager to the feed's section page, so the
 * caller does not wait for the scroll.
 */
package com.sollario.livesdk.screens.livescreen

import androidx.compose.foundation.pager.PagerState
import com.sollario.livesdk.viewmodels.LiveScreenViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun launchScrollToFeedPage34(
    scope: CoroutineScope,
    viewModel: LiveScreenViewModel,
    feedGuid: String,
    pager: PagerState?,
) {
    scope.launch { scrollToFeedPage34(viewModel, feedGuid, pager) }
}
