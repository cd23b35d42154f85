/*
 * Builds the lazy-list rows for bookmarked content from the view model's articlesList, emitting
 * one item per entry. Each ArticleCardData entry becomes a LargeVideoCard when contentType is
 * "videos", and an animated ArticleBookmarkListItem otherwise; entries of any other type produce
 * an empty item. Click, share and audio callbacks forward to the view model, and clicks pass the
 * row's position as well. Bookmark callbacks remove the entry at once, then show a translated
 * snackbar in the supplied coroutine scope and react to its result.
 */
package com.sollario.livesdk.screens.mycontent.components.subscreens

import android.content.Context

import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset

import com.sollario.livesdk.data.model.ArticleCardData
import com.sollario.livesdk.screens.mycontent.components.ArticleBookmarkListItem
import com.sollario.livesdk.ui.cards.LargeVideoCard
import com.sollario.livesdk.util.translation.TranslateString
import com.sollario.livesdk.viewmodels.BookmarkArticlesViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Implementing (LazyListScope) -> Unit lets an instance be handed over wherever a lazy list's
 * content builder is expected; context is kept only for the share intent.
 */
@OptIn(ExperimentalFoundationApi::class)
internal class BookmarkArticlesListContent(
    private val viewModel: BookmarkArticlesViewModel,
    private val contentType: String,
    private val context: Context,
    private val coroutineScope:CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The item count is read when the list composes and no key is supplied, so each row is
        // identified by its position, and that position is the itemIndex sent to articleClicked.
        scope.items(
            count = viewModel.articlesList.size,
        ) { itemIndex ->
            when (val currentData = viewModel.articlesList[itemIndex]) {
                is ArticleCardData -> {
                    // Only the exact string "videos" selects the video card; every other value,
                    // including an empty one, uses the bookmark list item.
                    when (contentType) {
                        "videos" -> {
                            val isYoutubeVideo = currentData.videoURL?.contains("youtube.com")
                            LargeVideoCard(
                                articleCardData = currentData,
                                viewModel = viewModel,
                                articleClicked = {
                                    viewModel.articleClicked(
                                        subscriptionId = currentData.articleFeedGuid,
                                        articleId = currentData.uniqueId,
                                        itemIndex
                                    )
                                },
                                pressedAudio = { theCurrentData ->
                                    viewModel.pressedAudio(
                                        theCurrentData
                                    )
                                },
                                pressedShare = { theCurrentData ->
                                    viewModel.trackArticleShareEvent(
                                        theCurrentData
                                    )
                                    viewModel.pressedShare(theCurrentData, context)
                                },
                                pressedBookmark = { theCurrentData, cancelDeletion ->
                                    viewModel.removeBookmarkedItem(theCurrentData)
                                    coroutineScope.launch {
                                        // If no translation is found, apply is skipped and no
                                        // snackbar appears, although the item has already been
                                        // removed above.
                                        TranslateString.getTranslation("deletingPuzzleBookmark")?.apply {
                                            // showSnackbar suspends inside the launched coroutine
                                            // until the snackbar is dismissed or its action is
                                            // used, so the result check runs only afterwards.
                                            val snackbarResult = snackbarHostState.showSnackbar(this)
                                            // When the result is ActionPerformed,
                                            // removeBookmarkedItem is called a second time with
                                            // the same item.
                                            if(snackbarResult == SnackbarResult.ActionPerformed) {
                                                viewModel.removeBookmarkedItem(theCurrentData)
                                            }
                                        }
                                    }
                                }
                            )
                        }

                        else -> {
                            // After a removal, the remaining rows slide into their new places over
                            // 250 ms with an easing that starts fast and slows at the end.
                            val animatePlacementSpec =  tween<IntOffset>(
                                durationMillis = 250,
                                easing = LinearOutSlowInEasing
                            )
                            // The row's contentType argument is the article's own sectionName, not
                            // this class's contentType. isCut is true for every row except the
                            // last; for example, with three items, indexes 0 and 1 get true and
                            // index 2 gets false.
                            ArticleBookmarkListItem(
                                modifier = Modifier.animateItem(
                                    placementSpec = animatePlacementSpec
                                ),
                                articleCardData = currentData,
                                contentType = currentData.sectionName,
                                articleClickAction = {
                                    viewModel.articleClicked(
                                        subscriptionId = currentData.articleFeedGuid,
                                        articleId = currentData.uniqueId,
                                        itemIndex
                                    )
                                },
                                shareAction = { theCurrentData ->
                                    viewModel.trackArticleShareEvent(
                                        theCurrentData
                                    )
                                    viewModel.pressedShare(theCurrentData, context)
                                },
                                audioAction = { theCurrentData -> viewModel.pressedAudio(theCurrentData) },
                                pressedBookmark = { theCurrentData, cancelDeletion ->
                                    viewModel.removeBookmarkedItem(theCurrentData)
                                    coroutineScope.launch {
                                        // This branch looks up a different translation key from
                                        // the video branch, so the two layouts show different
                                        // snackbar text.
                                        TranslateString.getTranslation("deletingArticleBookmark")?.apply {
                                            val snackbarResult = snackbarHostState.showSnackbar(this)
                                            if(snackbarResult == SnackbarResult.ActionPerformed) {
                                                // Unlike the video branch, the row's cancelDeletion
                                                // callback runs here before the repeat
                                                // removeBookmarkedItem call.
                                                cancelDeletion()
                                                viewModel.removeBookmarkedItem(theCurrentData)
                                            }
                                        }
                                    }
                                },
                                isCut = itemIndex != viewModel.articlesList.lastIndex,

                            )
                        }
                    }
                }
            }
        }
    }
}
