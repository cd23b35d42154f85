/*
 * Builds a PodcastViewModel from the given config use case, content API and audio helper, with a
 * new XML podcast parser on every create call.
 */
package com.sollario.livesdk.viewmodels.factory

import com.sollario.livesdk.media.SDKAudioHelper
import com.sollario.livesdk.network.ContentApi
import com.sollario.livesdk.usecases.GetAppConfigUseCase
import com.sollario.livesdk.util.XmlPodcastParserImpl
import com.sollario.livesdk.viewmodels.PodcastViewModel

class PodcastViewModelFactory(
    private val getAppConfigUseCase: GetAppConfigUseCase,
    private val contentApi: ContentApi,
    private val sdkAudioHelper: SDKAudioHelper
) {
    fun create(): PodcastViewModel = PodcastViewModel(getAppConfigUseCase, contentApi, XmlPodcastParserImpl(), sdkAudioHelper)
}
