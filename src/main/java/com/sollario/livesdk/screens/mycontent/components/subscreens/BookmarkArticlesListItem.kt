/*
 * Renders one bookmarked item in a lazy grid, picking an article grid card or a large video card
 * from the content type. Both cards route click, share, audio and bookmark callbacks to the view
 * model. A bookmark press calls removal at once, then shows a translated snackbar in the given
 * coroutine scope. The snackbar result decides whether removal runs again.
 */
package com.sollario.livesdk.screens.mycontent.components.subscreens

import android.content.Context
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sollario.livesdk.data.model.ArticleCardData
import com.sollario.livesdk.screens.mycontent.components.ArticleBookmarkGridItem
import com.sollario.livesdk.ui.cards.LargeVideoCard
import com.sollario.livesdk.util.translation.TranslateString
import com.sollario.livesdk.viewmodels.BookmarkArticlesViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun LazyGridItemScope.BookmarkArticlesListItem(
    index: Int,
    viewModel: BookmarkArticlesViewModel,
    contentType: String?,
    context: Context,
    coroutineScope: CoroutineScope,
    snackbarHostState: SnackbarHostState
) {
    // index must be a valid position in articlesList; the same index is also passed to
    // articleClicked.
    val item = viewModel.articlesList[index]
    // Any contentType other than exactly "videos", null included, takes the article branch.
    if (contentType != "videos") {
        // animateItem with a 250 ms tween animates the card moving to a new slot when the list
        // changes. The final argument is true for every item except the last one.
        ArticleBookmarkGridItem(
            Modifier.animateItem(
                placementSpec = tween(
                    durationMillis = 250,
                    easing = LinearOutSlowInEasing
                )
            ),
            item,
            item.sectionName,
            { viewModel.articleClicked(item.articleFeedGuid, item.uniqueId, index) },
            { articleCardData ->
                viewModel.trackArticleShareEvent(articleCardData)
                // Share first records the tracking event, then starts sharing with the given
                // context.
                viewModel.pressedShare(articleCardData, context) },
            { articleCardData -> viewModel.pressedAudio(articleCardData) },
        { articleCardData: ArticleCardData, cancelBookmarkAction: () -> Unit ->
            viewModel.removeBookmarkedItem(articleCardData)
            // showSnackbar suspends until the snackbar is dismissed or its action is used, so it
            // runs in the caller's scope rather than during composition.
            coroutineScope.launch {
                // No snackbar is shown when the message has no translation
                val result = TranslateString.getTranslation("Removing Bookmark")?.let { message ->
                    snackbarHostState
                        .showSnackbar(
                            message = message,
                        )
                }
                // result is null when no translation exists, because the let block never runs.
                when (result) {
                    SnackbarResult.ActionPerformed -> {
                        // On an action result the card's cancel callback runs before removal is
                        // called again.
                        cancelBookmarkAction()
                        viewModel.removeBookmarkedItem(articleCardData)
                    }

                    SnackbarResult.Dismissed, null -> {
                       //Do nothing
                    }
                }
            }

        }, index != viewModel.articlesList.lastIndex)
    } else {
        // The video card receives the view model itself, and its bookmark callback ignores the
        // second parameter.
        LargeVideoCard(
            item, viewModel,
            articleClicked = { viewModel.articleClicked(item.articleFeedGuid, item.uniqueId, index) },
            pressedAudio = { card -> viewModel.pressedAudio(card) },
            pressedShare = { articleCardData ->
                viewModel.trackArticleShareEvent(articleCardData)
                viewModel.pressedShare(articleCardData, context)
            },
            pressedBookmark = { articleCardData, _ ->
                viewModel.removeBookmarkedItem(articleCardData)
                coroutineScope.launch {
                    // No snackbar is shown when the message has no translation
                    val result = TranslateString.getTranslation("deletingPuzzleBookmark")?.let { message ->
                        snackbarHostState
                            .showSnackbar(
                                message = message,
                            )
                    }
                    // This branch uses a different translation key, and on an action result only
                    // removal repeats, with no cancel callback.
                    when (result) {
                        SnackbarResult.ActionPerformed -> {
                            viewModel.removeBookmarkedItem(articleCardData)
                        }

                        SnackbarResult.Dismissed, null -> {
                            //Do nothing
                        }
                    }
                }
            },
        )

    }

}
