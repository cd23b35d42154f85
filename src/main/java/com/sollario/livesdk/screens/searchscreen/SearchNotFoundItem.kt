/*
 * Inside a lazy list item, shows SearchNotFoundView with the current query when the view model's
 * searchResultsEmpty flag is true. Otherwise it emits nothing.
 */
package com.sollario.livesdk.screens.searchscreen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.sollario.livesdk.viewmodels.SearchScreenViewModel

class SearchNotFoundItem(private val viewModel : SearchScreenViewModel,
                         private val searchQuery: MutableState<String>){

    @Composable
    operator fun LazyItemScope.invoke() {
        val searchResultsEmpty = viewModel.searchResultsEmpty
        // The query shown is the field's current text, which may differ from the query that
        // produced the empty result.
        if (searchResultsEmpty.value) SearchNotFoundView(searchQuery.value)
    }
}
