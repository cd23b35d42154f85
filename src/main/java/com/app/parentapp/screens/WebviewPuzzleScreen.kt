/*
 * Loads the config's puzzles into the SDK's puzzle view model and lists them in a LazyColumn
 * inside a Scaffold, whose snackbar confirms bookmark changes. WebviewPuzzleItemContent draws each
 * row. It receives the bookmark handler and a click callback that navigates to the route the view
 * model computes, and the two action classes wrap those callbacks as function objects.
 */
package com.app.parentapp.screens

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.app.parentapp.R
import com.sollario.livesdk.SollaRioSdk
import com.sollario.livesdk.appconfig.AppConfig
import com.sollario.livesdk.data.model.PuzzleDetails
import com.sollario.livesdk.viewmodels.WebviewPuzzleViewModel
import kotlinx.coroutines.launch

/** The config's puzzles as a list; a tap opens one in the puzzle viewer. */
@Composable
fun WebviewPuzzleScreen(appConfig: AppConfig, navController: NavController) {
    val viewModel = viewModel { SollaRioSdk.sollaRioSdkContainer.webviewPuzzleViewModelFactory.create() }
    // Runs again on coming back from the viewer, so bookmarks changed there show here.
    LaunchedEffect(appConfig) { viewModel.loadPuzzles(appConfig) }
    // A plain list, so the item count and the items drawn come from the same composition.
    val puzzles = viewModel.puzzles.collectAsState().value
    val snackbarHostState = remember { SnackbarHostState() }
    // Built once around the host state and called for each snackbar the host shows.
    val snackbar = remember { WebviewPuzzleSnackbar(snackbarHostState) }
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    // Remembered per view model, so the handler stays the same object across recompositions. The
    // result of bookmarkPuzzle picks the message: true gives the bookmarking text and false the
    // removing text.
    val bookmarkClickHandler: (PuzzleDetails) -> Unit = remember(viewModel) {
        { puzzle ->
            val message = if (viewModel.bookmarkPuzzle(puzzle)) R.string.ps_bookmarking_puzzle else R.string.ps_removing_bookmarking
            // showSnackbar suspends until the snackbar leaves, so it runs in the composition's
            // scope rather than blocking the click.
            coroutineScope.launch { snackbarHostState.showSnackbar(context.getString(message)) }
        }
    }
    // Only the route, the callback's third value, is used to navigate.
    val content = WebviewPuzzleItemContent(puzzles, bookmarkClickHandler, viewModel) { _, _, route ->
        navController.navigate(route)
    }
    Scaffold(snackbarHost = { SnackbarHost(snackbarHostState) { snackbar(it) } }) { padding ->
        LazyColumn(Modifier.padding(padding)) {
            // Each index calls the content with its item scope, so the rows follow the order of
            // puzzles.
            items(puzzles.size) { content(this, it) }
        }
    }
}

/** Opens the puzzle at the route its view model gives. */
internal class PuzzleClickAction(
    private val viewModel: WebviewPuzzleViewModel,
    private val clickHandler: (Context, Activity, String) -> Unit,
    private val item: PuzzleDetails,
) : (Context, Activity) -> Unit {
    /**
     * The route is asked from the view model at click time, not when the action is built.
     */
    override fun invoke(context: Context, activity: Activity) = clickHandler(context, activity, viewModel.puzzleRoute(item))
}

internal class BookmarkClickAction(private val bookmarkClickHandler: (PuzzleDetails) -> Unit) : (PuzzleDetails) -> Unit {
    override fun invoke(puzzle: PuzzleDetails) = bookmarkClickHandler(puzzle)
}
