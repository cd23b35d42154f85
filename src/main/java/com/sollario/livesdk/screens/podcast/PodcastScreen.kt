/*
 * Lists a podcast feed: an optional channel header, any load error, then one clickable row per
 * episode showing its age, duration and a listen icon. PodcastHeader and EpisodeDetails are shared
 * with the player screen. Each row builds the player route from the episode guid and the channel's
 * title and image, so the player can draw its header without loading the channel itself.
 */
package com.sollario.livesdk.screens.podcast

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.sollario.livesdk.SollaRioSdk
import com.sollario.livesdk.navigation.Screens
import com.sollario.livesdk.ui.theme.localCustomColorPalette
import com.sollario.livesdk.util.getTimeAgo

/** The podcast's image and title, with [navigationIcon] before them. */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
internal fun PodcastHeader(title: String, image: String, description: String, navigationIcon: @Composable () -> Unit) {
    val colors = localCustomColorPalette.current
    Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        navigationIcon()
        GlideImage(model = image, contentDescription = title, modifier = Modifier.size(72.dp))
        Column(Modifier.padding(start = 12.dp)) {
            Text(title, color = colors.textColor, fontWeight = FontWeight.Bold, fontSize = 18.sp)
            // An empty description, as the player passes, draws no second line under the title.
            if (description.isNotEmpty()) Text(description, color = colors.secondaryTextColor, fontSize = 13.sp)
        }
    }
}

/**
 * Joins the text getTimeAgo makes from date with the duration string as given, separated by a
 * middle dot.
 */
@Composable
internal fun EpisodeDetails(date: String, duration: String) =
    Text("${getTimeAgo(date)} · $duration", color = localCustomColorPalette.current.secondaryTextColor, fontSize = 13.sp)

/** The config's podcast feed; [onEpisodeClick] gets the player's route, the episode's guid and the podcast's title. */
@Composable
fun PodcastScreen(onEpisodeClick: (String, String, String) -> Unit) {
    val viewModel = viewModel { SollaRioSdk.sollaRioSdkContainer.podcastViewModelFactory.create() }
    // The Unit key means the feed is requested once each time this screen enters composition.
    LaunchedEffect(Unit) { viewModel.loadFeed() }
    val channel = viewModel.channel.value
    val colors = localCustomColorPalette.current
    LazyColumn(Modifier.fillMaxSize()) {
        // The header appears only after the channel has loaded; the empty slot takes the place of
        // the navigation icon.
        if (channel != null) item { PodcastHeader(channel.title, channel.image, channel.description) { PodcastViewerEmptySlot() } }
        viewModel.error.value?.let { item { Text(it, color = colors.textColor, modifier = Modifier.padding(16.dp)) } }
        // Each route segment is Uri-encoded so a slash inside a value stays within one path
        // segment; for example, an image path a/b.png becomes a%2Fb.png. Before the channel loads,
        // the title and image are empty segments.
        items(viewModel.episodes.value) { episode ->
            val route = Screens.PodcastViewer.route + "/" + listOf(episode.guid, channel?.title ?: "", channel?.image ?: "").joinToString("/") { Uri.encode(it) }
            Row(
                Modifier.fillMaxWidth().clickable { onEpisodeClick(route, episode.guid, channel?.title ?: "") }.padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(Modifier.weight(1f)) {
                    Text(episode.title, color = colors.textColor, fontWeight = FontWeight.Bold)
                    EpisodeDetails(episode.pubdate, episode.itunesDuration)
                }
                PodcastViewerListenIcon()
            }
            // Drawn after every episode row, the last one included.
            with(PodcastViewerDividerItem) { invoke() }
        }
    }
}
