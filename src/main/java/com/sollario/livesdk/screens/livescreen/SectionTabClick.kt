/*
 * Handles a click on a section tab. It records the new section, resets the subsection to the first
 * one, and labels the navigation for analytics. It then scrolls the pager in a coroutine.
 */
package com.sollario.livesdk.screens.livescreen

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.sollario.livesdk.viewmodels.LiveScreenViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SectionTabClick(
    private val coroutineScope: CoroutineScope,
    private val sectionIndex: MutableIntState,
    private val subSectionIndex: MutableIntState,
    private val navTypeForAnalytics: MutableState<String>,
    private val viewModel: LiveScreenViewModel,
    private val pagerState: PagerState
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        sectionIndex.intValue = index
        // A newly chosen section always starts at its first subsection.
        subSectionIndex.intValue = 0
        // trackNewsTabSelection reports this label unless its app-launch flag overrides it.
        navTypeForAnalytics.value = "Navigation"
        // The state writes above happen before invoke returns, while the scroll runs later on
        // coroutineScope.
        coroutineScope.launch {
            scrollToSectionPage(viewModel, index, pagerState)
        }
    }
}
