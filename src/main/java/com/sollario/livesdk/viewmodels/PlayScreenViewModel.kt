/*
 * Loads the video feed named by the config's first "play" tab into videos, one row per feed item,
 * reading each item's bookmark state from the repository. It also handles the access, bookmark and
 * share actions for those rows.
 */
package com.sollario.livesdk.viewmodels

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.sollario.livesdk.data.BookmarkRepository
import com.sollario.livesdk.data.model.ArticleCardData
import com.sollario.livesdk.network.ContentApi
import com.sollario.livesdk.screens.play.MediaItems
import com.sollario.reader_sdk.ReaderManagerInstance
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The watch list: the video feed that the config's play tab names, a row per video or advert. */
class PlayScreenViewModel(
    private val contentApi: ContentApi,
    private val bookmarks: BookmarkRepository,
) : AbstractViewModel() {
    private val rows = MutableStateFlow<List<CardsToRender>>(emptyList())
    val videos: StateFlow<List<CardsToRender>> = rows.asStateFlow()

    /** Offline or on an error answer the rows stay as they are. */
    fun fetchVideos() {
        // No config or no play tab leaves the rows unchanged, and so does an IOException below.
        val guid = appConfigFromModel?.tabs?.firstOrNull { it?.type == "play" }?.feedguid ?: return
        viewModelScope.launch {
            try {
                val videos = withContext(Dispatchers.IO) {
                    contentApi.feed(guid, Array<ArticleCardData>::class.java)
                }
                rows.value = videos.map {
                    it.bookmarked = bookmarks.isBookmarked(it.uniqueId)
                    // Unlike on the live screen, items are never paired: each row holds a single
                    // card.
                    CardsToRender(guid, it.sectionName, it.cardType ?: "", it.category ?: "", arrayListOf(it))
                }
            } catch (_: IOException) {
            }
        }
    }

    /** Every kind of media needs a signed-in or subscribed reader. */
    fun hasAccess(item: MediaItems) = ReaderManagerInstance.getInstance()?.getSecurityManager()
        ?.let { it.isLoggedIn() || it.hasSubscription() } == true

    /**
     * Video bookmarks are always filed as "VIDEO", the kind BookmarkArticlesViewModel lists for
     * videos.
     */
    fun changeArticleBookmarkStatus(card: ArticleCardData) = bookmarks.toggle(card, "VIDEO")

    fun pressedShare(card: ArticleCardData, context: Context) {
        // The headline is shared when the card has no URL.
        ReaderManagerInstance.getInstance()?.getSharingManager()
            ?.share(context, card.articleHeadline, card.url ?: card.articleHeadline)
    }
}
