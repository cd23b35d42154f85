/*
 * Reads the data capture form from the app config into form. It sends a filled form to the content
 * API as a registration for this app, and records a skip in shared preferences. Errors reach the
 * screen only as a ShowError event on sharedFlow; a successful registration emits nothing.
 */
package com.sollario.livesdk.viewmodels

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sollario.livesdk.appconfig.DataCaptureForm
import com.sollario.livesdk.network.ContentApi
import com.sollario.livesdk.presentation.ScreenEvents
import com.sollario.livesdk.usecases.GetAppConfigUseCase
import com.sollario.livesdk.util.shared.SharedPrefsConstants
import java.io.IOException
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The config's data capture form: registration on the content server, or a skip kept on the device. */
class DataCaptureViewModel(
    private val getAppConfigUseCase: GetAppConfigUseCase,
    private val contentApi: ContentApi,
    private val preferences: SharedPreferences
) : ViewModel() {
    private val _form = MutableLiveData<DataCaptureForm?>()
    val form: LiveData<DataCaptureForm?> = _form

    private val _sharedFlow = MutableSharedFlow<ScreenEvents>()
    val sharedFlow: SharedFlow<ScreenEvents> = _sharedFlow.asSharedFlow()

    fun getConfig() {
        // Null when the config, its subscriptions or the form is absent.
        _form.value = getAppConfigUseCase.appConfig?.subscriptions?.datacaptureform
    }

    fun registerUser(fields: Map<String, Any>) {
        // Encoded so the guid fits into a path segment. A missing config gives an empty guid and
        // the path "register/".
        val guid = URLEncoder.encode(getAppConfigUseCase.appConfig?.app?.guid ?: "", "UTF-8")
        // Copied before the coroutine starts, so later changes to the caller's map do not reach
        // the request.
        val body = fields.toMap()
        viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) { contentApi.request("register/$guid", body) }
            } catch (e: IOException) {
                _sharedFlow.emit(ScreenEvents.ShowError())
            }
        }
    }

    fun updateSubscriberForSkip() {
        preferences.edit().putBoolean(SharedPrefsConstants.DATA_CAPTURE_SKIPPED.name, true).apply()
    }
}
