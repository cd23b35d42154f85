/*
 * Holds the audio banner state, which starts as Disabled. clearAudio skips as many items as
 * sdkAudioHelper reports in itemCount, then disables the banner.
 */
package com.sollario.livesdk.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sollario.livesdk.enums.AudioBannerStates
import com.sollario.livesdk.media.SDKAudioHelper

class AudioSheetsViewModel(val sdkAudioHelper: SDKAudioHelper) : ViewModel() {
    private val _audioBannerState = MutableLiveData(AudioBannerStates.Disabled)
    val audioBannerState: LiveData<AudioBannerStates> = _audioBannerState

    fun setAudioBannerState(state: AudioBannerStates) {
        _audioBannerState.value = state
    }

    fun clearAudio() {
        sdkAudioHelper.skip(sdkAudioHelper.itemCount)
        setAudioBannerState(AudioBannerStates.Disabled)
    }
}
