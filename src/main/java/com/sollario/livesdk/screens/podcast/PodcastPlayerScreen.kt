/*
 * Plays one podcast episode and shows its details. The view model loads the feed once, and the
 * episode is looked up by guid among the loaded episodes. A second effect starts listening
 * whenever that lookup yields a different episode. The header gets an empty description, so only
 * image and title show, next to a back button that goes through the activity's back dispatcher.
 */
package com.sollario.livesdk.screens.podcast

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.sollario.livesdk.SollaRioSdk
import com.sollario.livesdk.ui.theme.localCustomColorPalette

/** One episode of the config's podcast feed, found by its guid, played through the audio player. */
@Composable
fun PodcastPlayerScreen(episodeId: String, podcastTitle: String, podcastImage: String) {
    val viewModel = viewModel { SollaRioSdk.sollaRioSdkContainer.podcastViewModelFactory.create() }
    LaunchedEffect(Unit) { viewModel.loadFeed() }
    // Null until the feed holds an episode with this guid; with duplicate guids the first one
    // wins.
    val episode = viewModel.episodes.value.firstOrNull { it.guid == episodeId }
    // Keyed on the episode, so the first run with null does nothing and playback starts once the
    // lookup succeeds.
    LaunchedEffect(episode) { episode?.let { viewModel.listen(it) } }
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    val colors = localCustomColorPalette.current
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        PodcastHeader(podcastTitle, podcastImage, "") {
            IconButton(onClick = { dispatcher?.onBackPressed() }) { PodcastViewerBackIcon() }
        }
        if (episode != null) {
            Column(Modifier.padding(horizontal = 16.dp)) {
                Text(episode.title, color = colors.textColor, fontWeight = FontWeight.Bold, fontSize = 20.sp)
                EpisodeDetails(episode.pubdate, episode.itunesDuration)
                Text(episode.description, color = colors.textColor, modifier = Modifier.padding(top = 12.dp))
            }
        }
    }
}
