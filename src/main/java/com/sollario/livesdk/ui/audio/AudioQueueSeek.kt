package com.sollario.livesdk.ui.audio

import com.sollario.livesdk.media.AudioItem
import com.sollario.livesdk.media.SDKAudioHelper
import com.sollario.reader_sdk.component.audio.IAudioItem
import com.sollario.reader_sdk.component.text_to_speech.TTSData

internal class AudioQueueSeek(
    private val currentItem: IAudioItem,
     private val sdkAudioHelper: SDKAudioHelper
): (Float)->Unit {
    /**
     * Items that are neither type, or lack a controller, are ignored.
     */
    override fun invoke(position: Float) {
        // Audio items take the position in whole seconds scaled to milliseconds; TTS positions are passed through.
        if(currentItem is AudioItem){
            // The fraction is dropped before scaling, so 12.7 seeks to 12000, not 12700.
            sdkAudioHelper.getAudioController(currentItem)?.seekTo(position.toLong()*1000)
        } else if(currentItem is TTSData){
            sdkAudioHelper.getAudioController(currentItem)?.seekTo(position.toLong())
        }
    }
}
