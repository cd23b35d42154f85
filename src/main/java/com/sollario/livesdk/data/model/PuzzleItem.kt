/*
 * Puzzles are bookmarked through the shared BookmarkRepository as cards whose card type and
 * content type are both PUZZLE. Each is keyed by the puzzle id. togglePuzzle decides from the
 * puzzle's own bookmarkStatus and returns an updated copy, leaving its input unchanged.
 */
package com.sollario.livesdk.data.model

import com.sollario.livesdk.data.BookmarkRepository

/** A puzzle of the app config: without a url its page comes from the content server by id. */
data class PuzzleItem(
    val id: String = "",
    val title: String = "",
    val url: String? = null,
    val bookmarkStatus: Boolean = false,
)

/**
 * Another name for the same class, not a separate type.
 */
typealias PuzzleDetails = PuzzleItem

/** Adds or removes the puzzle's bookmark; the puzzle as it now stands. */
fun BookmarkRepository.togglePuzzle(puzzle: PuzzleItem): PuzzleItem {
    // Only id, title and url are kept, so a stored puzzle card has an empty author and body.
    if (puzzle.bookmarkStatus) remove(puzzle.id)
    else add(ArticleCardData(uniqueId = puzzle.id, articleHeadline = puzzle.title, url = puzzle.url, cardType = "PUZZLE"), "PUZZLE")
    return puzzle.copy(bookmarkStatus = !puzzle.bookmarkStatus)
}
