/*
 * Draws a search icon that starts a new search when tapped. The tap hides the soft keyboard and
 * then launches viewModel.refreshDataSet in the supplied scope. The query text and category are
 * read from their MutableState at tap time. The start and end dates are fixed strings captured at
 * construction.
 */
package com.sollario.livesdk.screens.searchscreen

import androidx.compose.foundation.clickable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.sollario.livesdk.ui.theme.LocalCustomColorPalette
import com.sollario.livesdk.viewmodels.SearchScreenViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The dates are plain strings, so a date change reaches the search only through a new instance;
 * query and category changes are picked up without one.
 */
class SearchIconClickLambda(private val keyboardController : SoftwareKeyboardController?,
                            private val coroutineScope : CoroutineScope,
                            private val viewModel : SearchScreenViewModel,
                            private val searchQuery: MutableState<String>,
                            private val selectedCategory: MutableState<Category>,
                            private val startDate : String,
                            private val endDate : String) {
    @Composable
    operator fun invoke() {
        Icon(
            imageVector = Icons.Default.Search,
            contentDescription = null,
            modifier = Modifier
                .clickable {
                    // The controller may be null, in which case this step is skipped and the
                    // search still runs.
                    keyboardController?.hide()
                    // Launching keeps the click handler from waiting on the refresh; the work
                    // stops if the supplied scope is cancelled.
                    coroutineScope.launch {
                        viewModel.refreshDataSet(
                            searchQuery = searchQuery.value,
                            categoryFilter = selectedCategory.value.category,
                            startDate = startDate,
                            endDate = endDate
                        )
                    }
                },
            tint = LocalCustomColorPalette.current.iconTintColor
        )
    }
}
