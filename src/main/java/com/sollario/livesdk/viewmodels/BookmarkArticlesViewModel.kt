/*
 * Lists bookmarks from the repository in a Compose state list and turns taps into navigation
 * events on sharedFlow. It also removes or restores single bookmarks, both in the list and in the
 * repository. loadBookmarks must run first, because it sets the kind that later restores are filed
 * under.
 */
package com.sollario.livesdk.viewmodels

import android.content.Context
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.viewModelScope
import com.sollario.livesdk.Shareable
import com.sollario.livesdk.SollaRioSdk
import com.sollario.livesdk.data.BookmarkRepository
import com.sollario.livesdk.data.model.ArticleCardData
import com.sollario.livesdk.navigation.Screens
import com.sollario.livesdk.presentation.ScreenEvents
import com.sollario.reader_sdk.ReaderManagerInstance
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/** The reader's bookmarks of one kind ("articles" or "videos"), as My content lists them. */
class BookmarkArticlesViewModel(private val bookmarks: BookmarkRepository) : AbstractViewModel() {
    private val _sharedFlow = MutableSharedFlow<ScreenEvents>()
    val sharedFlow: SharedFlow<ScreenEvents> = _sharedFlow.asSharedFlow()

    private val articles = mutableStateListOf<ArticleCardData>()
    val articlesList: List<ArticleCardData> = articles
    private var kept = "ARTICLE"
    private var removedIndex = 0

    fun loadBookmarks(contentType: String) {
        // Any content type other than "videos" loads articles, followed by bookmarked puzzles.
        kept = if (contentType == "videos") "VIDEO" else "ARTICLE"
        articles.clear()
        articles.addAll(bookmarks.list(kept).onEach { it.bookmarked = true })
        if (kept == "ARTICLE") articles.addAll(bookmarks.list(PUZZLE).onEach { it.bookmarked = true })
    }

    fun articleClicked(subscriptionId: String, articleId: String, index: Int) {
        viewModelScope.launch {
            // A bookmarked puzzle opens in the puzzle viewer.
            if (articles.any { it.uniqueId == articleId && it.cardType == PUZZLE }) {
                return@launch _sharedFlow.emit(ScreenEvents.Navigate("${Screens.PuzzleViewer.route}/$articleId"))
            }
            _sharedFlow.emit(ScreenEvents.Navigate("${Screens.ArticleScreen.route}/ /$subscriptionId/$index/0/0/ / /$articleId/Bookmarks"))
        }
    }

    /** Removes a bookmark; the same call again (the snackbar's undo) puts it back where it was. */
    fun removeBookmarkedItem(card: ArticleCardData) {
        // The card's own flag picks the branch: a bookmarked card is removed and an unbookmarked
        // one restored. The flip at the end makes the next call with the same card do the
        // opposite.
        if (card.isBookmarked()) {
            // Only the latest removal's position is kept, so an undo restores the most recently
            // removed card at its old place.
            removedIndex = articles.indexOf(card)
            articles.removeAt(removedIndex)
            bookmarks.remove(card.uniqueId)
        } else {
            // coerceAtMost keeps the index valid if the list has shrunk. Removing at 3 from 5
            // cards leaves 4, and undo inserts at 3; had the list shrunk to 2, the card goes to
            // the end, at 2.
            articles.add(removedIndex.coerceAtMost(articles.size), card)
            bookmarks.add(card, kept)
        }
        card.bookmarked = !card.bookmarked
    }

    fun pressedShare(item: Shareable, context: Context) {
        ReaderManagerInstance.getInstance()?.getSharingManager()?.share(context, item.articleHeadline, item.url ?: item.articleHeadline)
    }

    fun pressedAudio(card: ArticleCardData) {
        SollaRioSdk.sollaRioSdkContainer.sdkAudioHelper.addItemToQueue(card.toAudioItem())
    }

    // Analytics is not part of this build: this records nothing.
    fun trackArticleShareEvent(card: ArticleCardData) {}

    private companion object {
        const val PUZZLE = "PUZZLE"
    }
}
