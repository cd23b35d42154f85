/*
 * Receives one-off screen events from a flow and turns them into side effects. Article navigation
 * events are forwarded through the selectedItem callback, and a downloaded app config starts a
 * most-read articles fetch on the view model. Any other event type is ignored. The collector keeps
 * no state of its own, so each event is handled on its own.
 */
package com.sollario.livesdk.screens.livescreen

import com.sollario.livesdk.appconfig.SectionWidgetItem
import com.sollario.livesdk.presentation.ScreenEvents
import com.sollario.livesdk.viewmodels.LiveScreenViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects one-off [ScreenEvents] and dispatches the side effects.
 */
internal class LiveScreenEventCollector(
    private val selectedItem: (article: String, image: String, feedGuid: String, index: Int, sectionIndex: Int, subSectionIndex: Int, sectionName: String, category: String, showPaywall: Boolean) -> Unit,
    private val viewModel: LiveScreenViewModel,
) : FlowCollector<ScreenEvents> {

    override suspend fun emit(value: ScreenEvents) {
        when (value) {
            is ScreenEvents.NavigateToArticle -> {
                // Arguments are positional: article, image, feedGuid, index, sectionIndex,
                // subSectionIndex, sectionName, category, showPaywall.
                // Image is always a single space; section name and category are trimmed.
                selectedItem(
                    value.uniqueId,
                    " ",
                    value.feedGuid,
                    value.index,
                    value.section,
                    value.subsection,
                    value.sectionName.trim(),
                    value.category.trim(),
                    value.showPaywall,
                )
            }

            is ScreenEvents.ConfigDownloaded -> {
                // The fetch is requested only when the config has a most-read section widget and
                // that widget has a feed; otherwise nothing happens.
                val mostReadTarget: SectionWidgetItem? = value.appConfig.mostReadSectionWidget
                if (mostReadTarget != null) {
                    mostReadTarget.feed?.let { viewModel.fetchMostReadArticles(it) }
                }
            }

            else -> Unit
        }
    }
}
