/*
 * Shows one puzzle: a title row with a bookmark toggle above a WebView. The view model loads the
 * puzzle whenever its id or URL changes. Its puzzle flow feeds the title row, and its data flow
 * feeds the page when no URL is given. The WebView and progress bar live in remembered holders, so
 * the factory and the load action reach the same views across recompositions. Bookmark taps report
 * through a snackbar whose text comes from showBookmarkMessage.
 */
package com.sollario.livesdk.screens.puzzles

import android.content.Context
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconToggleButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import com.sollario.livesdk.R
import com.sollario.livesdk.SollaRioSdk
import com.sollario.livesdk.data.model.PuzzleItem
import com.sollario.livesdk.ui.theme.LocalCustomColorPalette
import com.sollario.livesdk.viewmodels.PuzzlerPuzzlesViewModel
import kotlin.jvm.internal.Ref

/** A puzzle in a WebView: its URL, or without one its page from the content server. */
@Composable
fun SollaRioPuzzleScreen(puzzleId: String, puzzleUrl: String = "", context: Context) {
    val viewModel = viewModel { SollaRioSdk.sollaRioSdkContainer.puzzlerPuzzlesViewModelFactory.create() }
    LaunchedEffect(puzzleId, puzzleUrl) { viewModel.loadPuzzle(puzzleId, puzzleUrl) }
    val puzzle by viewModel.puzzle.collectAsState()
    // Kept as the State object rather than read here, so this line does not subscribe the screen
    // to data changes.
    val puzzleData = viewModel.puzzleData.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }
    val coroutineScope = rememberCoroutineScope()
    val puzzleWebView = remember { Ref.ObjectRef<WebView?>() }
    val progressBar = remember { Ref.ObjectRef<ProgressBar?>() }
    // Remembered so that recomposing (a bookmark tap) does not load the page again.
    val load = remember(puzzleUrl) {
        if (puzzleUrl.isEmpty()) LoadDataAction(puzzleWebView, puzzleData) else LoadUrlAction(puzzleWebView, puzzleUrl)
    }
    Scaffold(snackbarHost = { SnackbarHost(snackbarHostState, snackbar = SnackbarContent(snackbarHostState)) }) { padding ->
        Column(Modifier.padding(padding)) {
            puzzle?.let { item ->
                Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(item.title, Modifier.weight(1f), color = LocalCustomColorPalette.current.textColor)
                    // The toggle's new checked value is ignored; the action makes the change, and
                    // the icon follows item.bookmarkStatus.
                    IconToggleButton(item.bookmarkStatus, { BookmarkAction(viewModel, item, coroutineScope, context, snackbarHostState)() }) {
                        BookmarkIcon(item)
                    }
                }
            }
            // The factory is remembered so one instance builds the view; update runs load after
            // creation and again whenever state it reads changes.
            AndroidView(factory = remember { WebViewFactory(puzzleWebView, progressBar) }, update = load)
        }
    }
}

internal suspend fun showBookmarkMessage(
    puzzle: PuzzleItem,
    context: Context,
    snackbarHostState: SnackbarHostState,
    viewModel: PuzzlerPuzzlesViewModel,
) {
    // Picks the text from the bookmark state at call time, so running it before or after the
    // toggle decides which message appears.
    val message = if (viewModel.isBookmarked(puzzle)) R.string.ps_bookmarking_puzzle else R.string.ps_removing_bookmarking
    snackbarHostState.showSnackbar(context.getString(message))
}
