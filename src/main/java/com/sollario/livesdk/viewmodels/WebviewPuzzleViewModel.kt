/*
 * Holds the config's puzzles, each marked with its bookmark state from the bookmark repository, as
 * a state flow the puzzle list observes. Toggling a bookmark replaces only the matching puzzle,
 * and puzzleRoute builds the viewer's navigation route.
 */
package com.sollario.livesdk.viewmodels

import androidx.lifecycle.ViewModel
import com.sollario.livesdk.appconfig.AppConfig
import com.sollario.livesdk.data.BookmarkRepository
import com.sollario.livesdk.data.model.PuzzleDetails
import com.sollario.livesdk.data.model.togglePuzzle
import com.sollario.livesdk.navigation.Screens
import java.net.URLEncoder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The puzzle list: the config's puzzles with their bookmarks. */
class WebviewPuzzleViewModel(private val bookmarks: BookmarkRepository) : ViewModel() {
    private val _puzzles = MutableStateFlow<List<PuzzleDetails>>(emptyList())
    val puzzles: StateFlow<List<PuzzleDetails>> = _puzzles.asStateFlow()

    fun loadPuzzles(appConfig: AppConfig) {
        _puzzles.value = appConfig.puzzles.orEmpty().map { it.copy(bookmarkStatus = bookmarks.isBookmarked(it.id)) }
    }

    /** Whether the puzzle is bookmarked now. */
    fun bookmarkPuzzle(puzzle: PuzzleDetails): Boolean {
        val changed = bookmarks.togglePuzzle(puzzle)
        // Puzzles are matched by id, and a new list is assigned so the flow emits.
        _puzzles.value = _puzzles.value.map { if (it.id == puzzle.id) changed else it }
        return changed.bookmarkStatus
    }

    /**
     * A null url adds no segment. The url is URL-encoded so its slashes stay inside one route
     * segment: id 7 and url "a/b" give the viewer route followed by "/7/a%2Fb".
     */
    fun puzzleRoute(puzzle: PuzzleDetails): String =
        Screens.PuzzleViewer.route + "/" + puzzle.id + (puzzle.url?.let { "/" + URLEncoder.encode(it, "UTF-8") } ?: "")
}
