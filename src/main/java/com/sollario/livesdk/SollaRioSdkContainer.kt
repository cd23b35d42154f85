package com.sollario.livesdk

import android.content.Context
import com.sollario.livesdk.network.ContentApi
import com.sollario.livesdk.usecases.GetAppConfigUseCase
import com.sollario.livesdk.viewmodels.factory.DataCaptureViewModelFactory
import com.sollario.livesdk.viewmodels.factory.PodcastViewModelFactory
import com.sollario.livesdk.viewmodels.factory.SearchScreenViewModelFactory

/** The SDK's hand-made dependency container. */
class SollaRioSdkContainer(val context: Context) {
    val contentApi = ContentApi(context.getString(R.string.content_server_url))
    val getAppConfigUseCase = GetAppConfigUseCase(contentApi)
    val dataCaptureViewModelFactory = DataCaptureViewModelFactory(context, getAppConfigUseCase, contentApi)
    val searchScreenViewModelFactory = SearchScreenViewModelFactory(contentApi)
    val podcastViewModelFactory = PodcastViewModelFactory(getAppConfigUseCase, contentApi)
}
