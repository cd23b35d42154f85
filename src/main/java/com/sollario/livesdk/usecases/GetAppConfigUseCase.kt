package com.sollario.livesdk.usecases

import com.sollario.livesdk.appconfig.AppConfig
import com.sollario.livesdk.network.ContentApi
import com.sollario.livesdk.presentation.Resource
import java.io.IOException
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetAppConfigUseCase(private val contentApi: ContentApi) {
    /** The config last loaded, for the SDK screens that read it. */
    var appConfig: AppConfig? = null
        private set

    operator fun invoke(shortCode: String, timestamp: Long): Flow<Resource<AppConfig>> = flow {
        emit(Resource.Loading())
        val result = try {
            val code = URLEncoder.encode(shortCode, "UTF-8")
            Resource.Success(contentApi.get("appconfig/$code?t=$timestamp", AppConfig::class.java).also { appConfig = it })
        } catch (e: IOException) {
            Resource.Error<AppConfig>(e.message)
        }
        emit(result)
    }.flowOn(Dispatchers.IO)
}
