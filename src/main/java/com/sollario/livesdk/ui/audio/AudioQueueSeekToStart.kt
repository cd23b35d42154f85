/*
 * Rewinds the given item's controller to position zero; when the helper returns no controller for
 * that item, nothing happens.
 */
package com.sollario.livesdk.ui.audio

import com.sollario.livesdk.media.SDKAudioHelper
import com.sollario.reader_sdk.component.audio.IAudioItem

internal class AudioQueueSeekToStart(
    private val sdkAudioHelper: SDKAudioHelper,
    private val currentItem: IAudioItem
): ()->Unit {
    override fun invoke() {
        sdkAudioHelper.getAudioController(currentItem)?.seekTo(0)
    }
}
