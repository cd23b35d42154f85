package com.sollario.livesdk.screens.livescreen

import androidx.compose.foundation.pager.PagerState
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Reads the current page of the given [PagerState].
 */
internal class LiveScreenCurrentPage(private val pagerState: PagerState) : Lambda<Int>(0), Function0<Int> {
    /**
     * Read on every call, so callers get the live page rather than a captured value.
     */
    override fun invoke(): Int = pagerState.currentPage
}
