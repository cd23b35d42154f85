/*
 * Builds the cells of a lazy grid of bookmarked articles as a function object: invoking it with a
 * LazyGridScope adds one cell per entry in the view model's articlesList, and each cell is drawn
 * by BookmarkArticlesListItem with its index and the shared dependencies.
 */
package com.sollario.livesdk.screens.mycontent.components.subscreens

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.material3.SnackbarHostState
import com.sollario.livesdk.viewmodels.BookmarkArticlesViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * As a (LazyGridScope) -> Unit, an instance can be passed as a grid's content block.
 */
class BookmarkArticlesGridContent(
    private val viewModel: BookmarkArticlesViewModel,
    private val contentType: String,
    private val context: Context,
    private val coroutineScope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState
) : (LazyGridScope) -> Unit {
    override fun invoke(gridScope: LazyGridScope) {
        with(gridScope) {
            // The count is the list size when invoke runs, so an empty list adds no cells; each
            // cell gets only its index.
            items(
                count = viewModel.articlesList.size,
                itemContent = { index ->
                    BookmarkArticlesListItem(
                        index,
                        viewModel,
                        contentType,
                        context,
                        coroutineScope,
                        snackbarHostState
                    )
                }
            )
        }
    }
}
