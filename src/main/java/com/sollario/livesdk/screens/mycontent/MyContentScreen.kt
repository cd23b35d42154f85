/*
 * Shows the reader's bookmarks under two tabs, with the chosen tab's name lowercased to give the
 * content type the view model loads. The view model comes from the SDK container and is scoped to
 * the current ViewModelStoreOwner. Bookmarks are reloaded whenever the tab changes, and navigation
 * requests come back as Navigate events on the shared flow. The content builders get the snackbar
 * host and a coroutine scope, so bookmark removals can offer an undo through the custom snackbar.
 * Tablets get an adaptive grid and phones a list.
 */
package com.sollario.livesdk.screens.mycontent

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.PrimaryTabRow
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.sollario.livesdk.SollaRioSdk
import com.sollario.livesdk.appconfig.AppConfig
import com.sollario.livesdk.presentation.ScreenEvents
import com.sollario.livesdk.screens.mycontent.components.subscreens.BookmarkArticlesGridContent
import com.sollario.livesdk.screens.mycontent.components.subscreens.BookmarkArticlesListContent
import com.sollario.livesdk.ui.shared.CustomSnackBar
import com.sollario.livesdk.util.Util
import com.sollario.livesdk.util.translation.TranslateString

/**
 * The labels also give the content types "articles" and "videos" and are passed to the translation
 * lookup.
 */
private val tabs = listOf("Articles", "Videos")

/** The reader's bookmarks, articles or videos by tab: a list on phones, a grid on tablets. */
@Composable
fun MyContentScreen(navController: NavController, appConfig: AppConfig) {
    // Scoped to the ViewModelStoreOwner, so it survives recomposition and configuration changes.
    val viewModel = viewModel { SollaRioSdk.sollaRioSdkContainer.bookmarkArticlesViewModelFactory.create() }
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    // Saveable, so the chosen tab survives configuration changes.
    var selected by rememberSaveable { mutableIntStateOf(0) }
    val contentType = tabs[selected].lowercase()
    // Keyed on the content type, so switching tabs reloads the bookmarks.
    LaunchedEffect(contentType) { viewModel.loadBookmarks(contentType) }
    LaunchedEffect(Unit) {
        // Only Navigate events are handled; the rest are ignored.
        viewModel.sharedFlow.collect { if (it is ScreenEvents.Navigate) navController.navigate(it.route) }
    }
    Scaffold(snackbarHost = {
        // The removals wait for this snackbar's action: a tap on it undoes the removal.
        SnackbarHost(snackbarHostState) { CustomSnackBar(it.visuals.message, MaterialTheme.colorScheme.primary, it::performAction) }
    }) { padding ->
        Column(Modifier.padding(padding)) {
            PrimaryTabRow(selected) {
                tabs.forEachIndexed { index, tab ->
                    Tab(index == selected, { selected = index }, text = { Text(TranslateString.getTranslation(tab)) })
                }
            }
            if (Util().isTabletDevice(LocalConfiguration.current)) {
                // Adaptive cells fit as many columns as allow each at least 320 dp; for example, a
                // 700 dp width gives two columns.
                LazyVerticalGrid(GridCells.Adaptive(320.dp), content = BookmarkArticlesGridContent(viewModel, contentType, context, coroutineScope, snackbarHostState))
            } else {
                LazyColumn(content = BookmarkArticlesListContent(viewModel, contentType, context, coroutineScope, snackbarHostState))
            }
        }
    }
}
