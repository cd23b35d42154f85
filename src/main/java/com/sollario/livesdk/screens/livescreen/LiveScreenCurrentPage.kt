package com.sollario.livesdk.screens.livescreen

import androidx.compose.foundation.pager.PagerState

/**
 * Reads the current page of the given [PagerState].
 */
internal class LiveScreenCurrentPage(private val pagerState: PagerState) : () -> Int {
    /**
     * Read on every call, so callers get the live page rather than a captured value.
     */
    override fun invoke(): Int = pagerState.currentPage
}
