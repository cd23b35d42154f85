/*
 * Polls the audio controller on each ticker tick and copies its play state and position into
 * Compose state. When the current item reaches its duration, the loop advances both the UI queue
 * and the helper's queue, or it disables the banner.
 */
package com.sollario.livesdk.ui.audio

import android.util.Log
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.sollario.livesdk.enums.AudioBannerStates
import com.sollario.livesdk.media.AudioItem
import com.sollario.livesdk.media.SDKAudioHelper
import com.sollario.livesdk.viewmodels.AudioSheetsViewModel
import com.sollario.reader_sdk.component.audio.IAudioItem
import com.sollario.reader_sdk.component.text_to_speech.TTSData
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach

internal class AudioQueueTimerLoop(
    private val ticker: ReceiveChannel<Unit>,
    private val sdkAudioHelper: SDKAudioHelper,
    private val viewModel: AudioSheetsViewModel,
    private var currentDuration: Long,
    private val queue: SnapshotStateList<IAudioItem>,
    private val timerState: MutableFloatState,
    private val mediaPlayerPlaying: MutableState<Boolean>
) {
    /**
     * This suspends until the ticker closes, and consumeEach cancels the channel when the loop
     * ends or fails.
     */
    suspend fun run() {
        ticker.consumeEach {
            // An empty helper queue resets the timer and disables the banner, but the tick still
            // goes on to read the controller.
            if (sdkAudioHelper.queue.isEmpty()) {
                timerState.floatValue = 0.0f
                viewModel.setAudioBannerState(AudioBannerStates.Disabled)
            }

            val currentAudioItem = sdkAudioHelper.getAudioController()?.currentItem
            if (sdkAudioHelper.getAudioController()?.isPlaying == true) {
                // Without a controller the duration becomes Long.MAX_VALUE, so the end-of-item
                // check cannot fire.
                currentDuration = sdkAudioHelper.getAudioController()?.currentDuration ?: Long.MAX_VALUE
                mediaPlayerPlaying.value = true

                when (currentAudioItem) {
                    is TTSData -> {
                        val position = sdkAudioHelper.getAudioController()?.currentPosition ?: 0f
                        timerState.floatValue = position
                    }
                    is AudioItem -> {
                        // Audio item positions are divided by 1000, so 65000 becomes 65.0. TTS
                        // positions are stored as read, and other item types leave the timer
                        // unchanged.
                        val positionMillis = sdkAudioHelper.getAudioController()?.currentPosition ?: 0f
                        timerState.floatValue = positionMillis / 1000
                    }
                }

                Log.v("TIMER", timerState.floatValue.toString())
                Log.v("TIMER", currentDuration.toString())

                // The current item has reached its duration: move on to the next one or stop
                if (timerState.floatValue >= currentDuration && currentDuration > 0L) {
                    if (sdkAudioHelper.queue.size > 0) {
                        // The helper's head is removed from the UI queue before skip(1) moves
                        // playback on. Removing does nothing if the UI queue lacks that item.
                        val nextAudioItem = sdkAudioHelper.queue[0]
                        queue.remove(nextAudioItem)
                        timerState.floatValue = 0.0f
                        sdkAudioHelper.skip(1)
                    } else {
                        timerState.floatValue = 0.0f
                        viewModel.setAudioBannerState(AudioBannerStates.Disabled)
                    }
                }
            } else {
                mediaPlayerPlaying.value = false
                // When paused, any non-TTS item, including a null one, has its position divided by
                // 1000.
                val newTimer = when (currentAudioItem) {
                    is TTSData -> (sdkAudioHelper.getAudioController()?.currentPosition ?: 0f)
                    else -> ((sdkAudioHelper.getAudioController()?.currentPosition ?: 0f) / 1000)
                }
                timerState.floatValue = newTimer
            }
        }
    }
}
