package com.sollario.livesdk.screens.puzzles

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import com.sollario.livesdk.data.model.PuzzleItem
import com.sollario.livesdk.viewmodels.PuzzlerPuzzlesViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Action for bookmarking the puzzle
internal class BookmarkAction(
    private val viewModel: PuzzlerPuzzlesViewModel,
    private val puzzle: PuzzleItem,
    private val coroutineScope: CoroutineScope,
    private val context: Context,
    private val snackbarHostState: SnackbarHostState
) : () -> Unit {
    override fun invoke() {
        viewModel.bookmarkPuzzle(puzzle) // Bookmark the puzzle in the view model
        // Launch a coroutine to show bookmark status in the snackbar
        coroutineScope.launch {
            // Launched so invoke returns without waiting for the message. Nothing shows if
            // coroutineScope is already cancelled.
            showBookmarkMessage(puzzle, context, snackbarHostState, viewModel)
        }
    }
}
