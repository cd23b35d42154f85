/*
 * Holds the puzzle shown in the viewer. loadPuzzle takes it from the config by id, or builds one
 * from the id and URL, and overlays the stored bookmark state.
 */
package com.sollario.livesdk.viewmodels

import androidx.lifecycle.viewModelScope
import com.sollario.livesdk.data.BookmarkRepository
import com.sollario.livesdk.data.model.PuzzleItem
import com.sollario.livesdk.data.model.togglePuzzle
import com.sollario.livesdk.network.ContentApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** One puzzle shown in the puzzle viewer. */
class PuzzlerPuzzlesViewModel(
    private val contentApi: ContentApi,
    private val bookmarks: BookmarkRepository,
) : AbstractViewModel() {
    private val _puzzle = MutableStateFlow<PuzzleItem?>(null)
    val puzzle: StateFlow<PuzzleItem?> = _puzzle.asStateFlow()
    private val _puzzleData = MutableStateFlow("")
    /** The puzzle page's HTML, for a puzzle opened without a URL. */
    val puzzleData: StateFlow<String> = _puzzleData.asStateFlow()

    fun loadPuzzle(id: String, url: String) {
        // When the id matches, the config entry is used instead of the given URL.
        val puzzle = appConfigFromModel?.puzzles?.firstOrNull { it.id == id } ?: PuzzleItem(id, url = url)
        _puzzle.value = puzzle.copy(bookmarkStatus = bookmarks.isBookmarked(id))
        // Only a puzzle without a URL fetches its page. A failed request leaves puzzleData as it
        // was, which is empty at first.
        if (url.isEmpty()) viewModelScope.launch {
            runCatching { withContext(Dispatchers.IO) { contentApi.request("puzzle/$id") } }
                .onSuccess { _puzzleData.value = it }
        }
    }

    fun isBookmarked(puzzle: PuzzleItem) = bookmarks.isBookmarked(puzzle.id)

    fun bookmarkPuzzle(puzzle: PuzzleItem) {
        // The repository toggle returns the updated puzzle, which replaces the shown one.
        _puzzle.value = bookmarks.togglePuzzle(puzzle)
    }
}
