/*
 * Loads the podcast feed named in the app config and parses it on the IO dispatcher. It splits the
 * result into the channel and its episodes, both exposed as Compose state, and listen hands an
 * episode to the shared audio player.
 */
package com.sollario.livesdk.viewmodels

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.sollario.livesdk.data.model.RssFeedModel
import com.sollario.livesdk.media.AudioItem
import com.sollario.livesdk.media.SDKAudioHelper
import com.sollario.livesdk.network.ContentApi
import com.sollario.livesdk.usecases.GetAppConfigUseCase
import com.sollario.livesdk.util.XmlPodcastParser
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.xmlpull.v1.XmlPullParserException

/** The config's podcast feed: its channel and episodes. */
class PodcastViewModel(
    private val getAppConfigUseCase: GetAppConfigUseCase,
    private val contentApi: ContentApi,
    private val parser: XmlPodcastParser,
    private val sdkAudioHelper: SDKAudioHelper
) : ViewModel() {
    private val _channel = mutableStateOf<RssFeedModel?>(null)
    val channel: State<RssFeedModel?> = _channel
    private val _episodes = mutableStateOf<List<RssFeedModel>>(emptyList())
    val episodes: State<List<RssFeedModel>> = _episodes
    private val _error = mutableStateOf<String?>(null)
    val error: State<String?> = _error

    suspend fun loadFeed() {
        // No config or no podcast feed returns without touching any state.
        val feed = getAppConfigUseCase.appConfig?.app?.podcastfeed ?: return
        try {
            val items = withContext(Dispatchers.IO) { parser.parseFeed(contentApi.request(feed)) }
            // The parser's first item is the channel and the rest are episodes, so five items give
            // a channel and four episodes. An empty result gives no channel and no episodes.
            _channel.value = items.firstOrNull()
            _episodes.value = items.drop(1)
        } catch (e: IOException) {
            // Network and XML errors both store their message in error, and channel and episodes
            // keep their earlier values.
            _error.value = e.message
        } catch (e: XmlPullParserException) {
            _error.value = e.message
        }
    }

    /** Queues the episode's enclosure in the audio player, once. */
    fun listen(episode: RssFeedModel) {
        // Compares by enclosure URL against the AudioItems in the queue, so tapping the same
        // episode twice queues it once.
        if (sdkAudioHelper.queue.none { it is AudioItem && it.url == episode.enclosure }) {
            sdkAudioHelper.addItemToQueue(AudioItem(episode.title, episode.enclosure))
        }
    }
}
