package com.sollario.livesdk.ui.shared

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.sollario.livesdk.enums.AudioBannerStates
import com.sollario.livesdk.media.SDKAudioHelper
import com.sollario.livesdk.ui.audio.AudioBannerStateUpdater
import com.sollario.livesdk.ui.audio.AudioQueue
import com.sollario.livesdk.ui.audio.AudioQueuePlayPause
import com.sollario.livesdk.ui.audio.AudioQueueTimerLoop
import com.sollario.livesdk.ui.audio.RoundedIcon
import com.sollario.livesdk.viewmodels.AudioSheetsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.withContext

/**
 * The audio banner at the bottom while something is queued; a tap opens the full sheet
 * (AudioQueue). The timer loop behind it starts the next item when one ends.
 */
@Composable
fun AudioSheets(
    viewModel: AudioSheetsViewModel,
    helper: SDKAudioHelper,
    useMaxDimension: Boolean,
    paddingValues: PaddingValues,
    onShowingFullAudio: (Boolean) -> Unit
) {
    val state by viewModel.audioBannerState.observeAsState(AudioBannerStates.Disabled)
    val items = helper.queue.toList()
    val position = remember { mutableFloatStateOf(0f) }
    val playing = remember { mutableStateOf(false) }
    LaunchedEffect(items.isNotEmpty()) { AudioBannerStateUpdater(helper, viewModel)() }
    // The loop drops the finished item from its own copy of the queue, so each change of the
    // queue restarts it with a fresh copy. Main, as it sets LiveData.
    LaunchedEffect(items) {
        withContext(Dispatchers.Main) {
            AudioQueueTimerLoop(ticker(1000L, 1000L), helper, viewModel, 0L, items.toMutableStateList(), position, playing).run()
        }
    }
    LaunchedEffect(state) { onShowingFullAudio(state == AudioBannerStates.AudioBannerDetails) }
    when (state) {
        AudioBannerStates.AudioBannerPlaying -> Box(
            Modifier
                .fillMaxSize()
                .padding(paddingValues),
            contentAlignment = Alignment.BottomCenter
        ) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.surfaceVariant)
                    .clickable { viewModel.setAudioBannerState(AudioBannerStates.AudioBannerDetails) }
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    helper.currentItem?.title.orEmpty(),
                    Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.primary,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                RoundedIcon(helper.getAudioController()?.isPlaying == true, helper, AudioQueuePlayPause(helper))
            }
        }
        // At its largest the open player takes a window of its own, over the scaffold's bars.
        AudioBannerStates.AudioBannerDetails -> if (useMaxDimension) {
            Dialog({ viewModel.setAudioBannerState(AudioBannerStates.AudioBannerPlaying) }, DialogProperties(usePlatformDefaultWidth = false)) {
                AudioQueue(viewModel, helper)
            }
        } else Box(Modifier.padding(paddingValues)) { AudioQueue(viewModel, helper) }
        else -> {}
    }
}
