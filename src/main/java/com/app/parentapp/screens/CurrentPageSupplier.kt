/*
 * Exposes a pager's current page index as a plain Int-returning function.
 */
package com.app.parentapp.screens

import androidx.compose.foundation.pager.PagerState

internal class CurrentPageSupplier(
    private val pagerState: PagerState,
) : () -> Int {
    override fun invoke(): Int = pagerState.currentPage
}
