/*
 * Builds a DataCaptureViewModel from the config use case, the content API, and the private shared
 * preferences opened under the same key the topic selector uses.
 */
package com.sollario.livesdk.viewmodels.factory

import android.content.Context
import com.sollario.livesdk.network.ContentApi
import com.sollario.livesdk.usecases.GetAppConfigUseCase
import com.sollario.livesdk.util.shared.SharedPrefsConstants
import com.sollario.livesdk.viewmodels.DataCaptureViewModel

class DataCaptureViewModelFactory(
    private val context: Context,
    private val getAppConfigUseCase: GetAppConfigUseCase,
    private val contentApi: ContentApi
) {
    fun create(): DataCaptureViewModel = DataCaptureViewModel(
        getAppConfigUseCase,
        contentApi,
        context.getSharedPreferences(SharedPrefsConstants.PS_PREFS_KEY.name, Context.MODE_PRIVATE)
    )
}
