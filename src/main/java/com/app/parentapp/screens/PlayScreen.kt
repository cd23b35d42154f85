/*
 * Gets the SDK's play view model, fetches its videos once, and renders them with VideoList, wiring
 * up the listen, share and bookmark actions.
 */
package com.app.parentapp.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.sollario.livesdk.SollaRioSdk
import com.sollario.livesdk.screens.play.VideoList

/** The watch tab: the config's video feed. */
@Composable
fun PlayScreen(navController: NavHostController) {
    val viewModel = viewModel { SollaRioSdk.sollaRioSdkContainer.playScreenViewModelFactory.create() }
    val videos by viewModel.videos.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // Keyed on the view model, so recomposition does not fetch again. A new view model fetches
    // anew.
    LaunchedEffect(viewModel) { viewModel.fetchVideos() }
    val audio = SollaRioSdk.sollaRioSdkContainer.sdkAudioHelper
    // The listen action queues the card as an audio item, and the bookmark action ignores its
    // second argument.
    VideoList(viewModel, navController, videos, { audio.addItemToQueue(it.toAudioItem()) }, { viewModel.pressedShare(it, context) }) { card, _ ->
        viewModel.changeArticleBookmarkStatus(card)
    }
}
