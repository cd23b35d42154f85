/*
 * Both functions ask the view model to change a card's bookmark status, then show a snackbar in a
 * coroutine. The message depends on card.isBookmarked(). If the snackbar reports ActionPerformed,
 * they call the cancel callback and repeat the same changeArticleBookmarkStatus call with the same
 * card and content type.
 */
package com.sollario.livesdk.screens.livescreen

import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import com.sollario.livesdk.data.model.ArticleCardData
import com.sollario.livesdk.util.translation.TranslateString
import com.sollario.livesdk.viewmodels.LiveScreenViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun bookmarkArticle(card: ArticleCardData,
                    snackbarHostState: SnackbarHostState?,
                    coroutineScope: CoroutineScope,
                    viewModel: LiveScreenViewModel,
                    cancelBookmarkAction: () -> Unit, ) {

    // The change is requested before the coroutine starts, so isBookmarked() is read only after
    // this call.
    viewModel.changeArticleBookmarkStatus(card = card, contentType = "ARTICLE")
    coroutineScope.launch {
        val msg = if (card.isBookmarked()) {
            TranslateString.getTranslation("articleBookmarked")
        } else {
            TranslateString.getTranslation("deletingArticleBookmark")
        }

        // A null translation or a null host state leaves result null, so the when does nothing.
        val result = msg?.let {
            snackbarHostState?.showSnackbar(
                message = it
            )
        }
        // showSnackbar suspends until the snackbar ends, so this check waits on the user.
        when (result) {
            SnackbarResult.ActionPerformed -> { cancelBookmarkAction.invoke()
                    viewModel.changeArticleBookmarkStatus(card = card, contentType = "ARTICLE")
                }
                else -> {}
        }
    }
}

 fun bookMarkVideo(
    card: ArticleCardData,
    snackbarHostState: SnackbarHostState?,
    coroutineScope: CoroutineScope,
    viewModel: LiveScreenViewModel,
    cancelBookmarkAction: () -> Unit, ) {

    // Same flow as bookmarkArticle with content type "VIDEO", but the bookmarked message is a
    // fixed string.
    viewModel.changeArticleBookmarkStatus(card = card, contentType = "VIDEO")
    coroutineScope.launch {
        val msg = if (card.isBookmarked()) {
            "Bookmarking Video"
        } else {
            TranslateString.getTranslation("deletingPuzzleBookmark")
        }

        val result = msg?.let {
            snackbarHostState?.showSnackbar(
                message = it
            )
        }
        when (result) {
            SnackbarResult.ActionPerformed -> { cancelBookmarkAction.invoke()
                viewModel.changeArticleBookmarkStatus(card = card, contentType = "VIDEO")
            }
            else -> {}
        }
    }
}
