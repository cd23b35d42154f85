/*
 * Reacts to collected screen events only for NavigateToSingleArticle, and ignores all others. It
 * hands the article id, JSON, section name and category, in that order, to the selectedItem
 * callback.
 */
package com.sollario.livesdk.screens.searchscreen

import com.sollario.livesdk.presentation.ScreenEvents
import kotlinx.coroutines.flow.FlowCollector

class SearchEventCollector(private val selectedItem : (String, String, String, String) -> Unit) : FlowCollector<ScreenEvents> {

    override suspend fun emit(events: ScreenEvents) {
        when(events){
            is ScreenEvents.NavigateToSingleArticle -> {
                selectedItem(events.articleId, events.json, events.sectionName, events.category)
            }
            else -> Unit
        }
    }
}
