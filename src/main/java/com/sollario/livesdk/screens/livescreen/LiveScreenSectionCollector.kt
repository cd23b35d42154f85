/*
 * Maps each page index from the section pager to a section and subsection, then pushes that
 * selection into the view model and into the shared Compose int states. The section index state is
 * compared with the previous-section state to tell a real section change from a move inside one
 * section. Indexes that resolve to no section are ignored.
 */
package com.sollario.livesdk.screens.livescreen

import androidx.compose.runtime.MutableIntState
import com.sollario.livesdk.viewmodels.LiveScreenViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects updated page indexes from the section pager, fires section-related analytics
 * and updates the [LiveScreenViewModel] pager state.
 */
internal class LiveScreenSectionCollector(
    private val viewModel: LiveScreenViewModel,
    private val sectionIndexState: MutableIntState,
    private val subSectionIndexState: MutableIntState,
    private val previousSectionIndexState: MutableIntState,
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        val sectionAndSubSection = viewModel.getSectionAndSubSectionForPageIndex(value)
        if (sectionAndSubSection.first != null) {
            val sectionName = sectionAndSubSection.second
            val selectedItem = viewModel.getSelectedItem(sectionName)
            sectionIndexState.intValue = selectedItem
            viewModel.setCurrentFeedGuid(sectionAndSubSection.first?.feedguid)
            viewModel.setCurrentSectionName(sectionName)
            viewModel.updateArticleList()
            // Runs after sectionIndexState is set, so the stored last page index is the selected
            // item, not the raw pager index.
            viewModel.setLastPageIndex(sectionIndexState.intValue)
            viewModel.trackSectionView(sectionAndSubSection)
            // When the section name is null, the subsection index keeps its previous value.
            if (sectionName != null) {
                subSectionIndexState.intValue =
                    viewModel.getSelectedPagerLocation(sectionName, sectionAndSubSection.first!!.name!!)
            }
            // Core-section tracking fires only on a change: two pages that resolve to the same
            // selected item send it once.
            if (sectionIndexState.intValue != previousSectionIndexState.intValue) {
                previousSectionIndexState.intValue = sectionIndexState.intValue
                viewModel.trackCoreSectionUpdated(sectionAndSubSection)
            }
        }
    }
}
