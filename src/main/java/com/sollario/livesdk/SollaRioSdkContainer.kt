package com.sollario.livesdk

import android.content.Context
import com.sollario.livesdk.appconfig.AppConfig
import com.sollario.livesdk.data.BookmarkRepository
import com.sollario.livesdk.network.ContentApi
import com.sollario.livesdk.usecases.GetAppConfigUseCase
import com.sollario.livesdk.viewmodels.LiveScreenViewModel
import com.sollario.livesdk.viewmodels.factory.Factory

/** The SDK's hand-made dependency container. */
class SollaRioSdkContainer(val context: Context) {
    val contentApi = ContentApi(context.getString(R.string.content_server_url))
    /** The app config last loaded. */
    var appConfig: AppConfig? = null
    val getAppConfigUseCase = GetAppConfigUseCase(contentApi) { appConfig = it }
    val bookmarkRepository = BookmarkRepository(context)
    val liveScreenViewModelFactory = object : Factory<LiveScreenViewModel> {
        override fun create() = LiveScreenViewModel(contentApi, bookmarkRepository, context)
    }
}
