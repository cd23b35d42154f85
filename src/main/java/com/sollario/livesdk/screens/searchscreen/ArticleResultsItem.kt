/*
 * Lets a lazy list draw article result row `index` by invoking this object inside a LazyItemScope.
 * The context, result groups, view model, snackbar host and coroutine scope are captured once at
 * construction. Each invocation passes them with the index to DisplayArticleRow.
 */
package com.sollario.livesdk.screens.searchscreen

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import com.sollario.livesdk.viewmodels.SearchData
import com.sollario.livesdk.viewmodels.SearchScreenViewModel
import kotlinx.coroutines.CoroutineScope

class ArticleResultsItem(private val context: Context,
                         list :  List<List<SearchData>>,
                         private val viewModel : SearchScreenViewModel,
                         private val snackbarHostState: SnackbarHostState,
                         private val coroutineScope: CoroutineScope){

    /**
     * Holds the same list reference the caller passed in, with no copy made.
     */
    private val resultPairs = list


        @Composable
        operator fun LazyItemScope.invoke(index: Int) {
            DisplayArticleRow(index, context, resultPairs, viewModel, snackbarHostState, coroutineScope)
        }
    }
