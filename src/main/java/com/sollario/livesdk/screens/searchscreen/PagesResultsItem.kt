/*
 * Lets a lazy list draw page result row `index` by invoking this object inside a LazyItemScope. It
 * passes the captured context, edition groups and view model with the index to DisplayPagesRow.
 */
package com.sollario.livesdk.screens.searchscreen

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.sollario.livesdk.network.volley.searchpages.Edition
import com.sollario.livesdk.viewmodels.SearchScreenViewModel

class PagesResultsItem(private val context: Context,
                       list :  List<List<Edition>>,
                       private val viewModel : SearchScreenViewModel){

    private val resultPairs = list

        @Composable
        operator fun LazyItemScope.invoke(index: Int) {
            DisplayPagesRow(index, context, resultPairs, viewModel)
        }
    }
