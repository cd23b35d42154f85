/*
 * Builds a cold flow that requests a translations map from the content server, merges it into
 * TranslateString, and emits one Resource. That Resource holds either the map or the I/O error
 * message. The work runs on the IO dispatcher.
 */
package com.app.parentapp.usecase

import com.google.gson.reflect.TypeToken
import com.sollario.livesdk.network.ContentApi
import com.sollario.livesdk.presentation.Resource
import com.sollario.livesdk.util.translation.TranslateString
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/** Fetches the translations for a language (and an app's own, given its guid) into TranslateString. */
class GetAppTranslationsUsecase @Inject constructor(private val contentApi: ContentApi) {
    operator fun invoke(lang: String, appGuid: String? = null): Flow<Resource<Map<String, String>>> = flow {
        // A null or empty guid asks for the language-wide set, for example translations/en;
        // otherwise the path is translations/en/<guid>.
        val path = if (appGuid.isNullOrEmpty()) "translations/$lang" else "translations/$lang/$appGuid"
        val result = try {
            val type = object : TypeToken<Map<String, String>>() {}.type
            val values: Map<String, String> = contentApi.gson.fromJson(contentApi.request(path), type)
            TranslateString.addTranslations(values)
            Resource.Success(values)
        } catch (e: IOException) {
            Resource.Error(e.message)
        }
        emit(result)
    }.flowOn(Dispatchers.IO)
}
