/*
 * Sets the audio banner state from the audio helper's item count, as a callback usable wherever a
 * () -> Unit is expected.
 */
package com.sollario.livesdk.ui.audio

import com.sollario.livesdk.enums.AudioBannerStates
import com.sollario.livesdk.media.SDKAudioHelper
import com.sollario.livesdk.viewmodels.AudioSheetsViewModel

internal class AudioBannerStateUpdater(
    private val sdkAudioHelper: SDKAudioHelper,
    private val viewModel: AudioSheetsViewModel
) : () -> Unit {
    override fun invoke() {
        // A count of zero or below disables the banner.
        if (sdkAudioHelper.itemCount > 0) {
            viewModel.setAudioBannerState(AudioBannerStates.AudioBannerPlaying)
        } else {
            viewModel.setAudioBannerState(AudioBannerStates.Disabled)
        }
    }
}
