/*
 * Renders one pager page as a full-size column inset horizontally by paddingValue. Its only child
 * is Page, which gets the selected index plus the view model, pager state, snackbar host and
 * navigation callback fixed at construction.
 */
package com.sollario.livesdk.screens.livescreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import com.sollario.livesdk.viewmodels.LiveScreenViewModel

internal class PagerPageContent(
    private val paddingValue: Dp,
    private val viewModel: LiveScreenViewModel,
    private val pagerState: PagerState,
    private val snackbarHostState: SnackbarHostState,
    private val navigateToScreen: (String) -> Unit
) {
    @Composable
    operator fun invoke(pagerScope: PagerScope, selectedPage: Int) {
        // Only horizontal insets, so the page keeps its full height.
        // Page content starts at the top-start corner inside the padding.
        Column(
            modifier = Modifier.fillMaxSize().padding(horizontal = paddingValue),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Every argument is forwarded unchanged, so Page sees the same pagerState and
            // snackbarHostState instances this class holds.
            Page(selectedPage, viewModel, pagerState, snackbarHostState, navigateToScreen)
        }
    }
}
