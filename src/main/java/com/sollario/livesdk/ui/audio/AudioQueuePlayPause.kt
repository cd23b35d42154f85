/*
 * Toggles playback: it pauses when the helper's controller reports playing, and otherwise calls
 * play, including when there is no controller.
 */
package com.sollario.livesdk.ui.audio

import com.sollario.livesdk.media.SDKAudioHelper

internal class AudioQueuePlayPause(
    private val sdkAudioHelper: SDKAudioHelper
): ()-> Unit {
    override fun invoke() {
        val controller = sdkAudioHelper.getAudioController()
        if(controller?.isPlaying == true){
            sdkAudioHelper.pause()
        } else {
            sdkAudioHelper.play()
        }
    }
}
