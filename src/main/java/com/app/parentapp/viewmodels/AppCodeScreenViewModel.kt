/*
 * Decides which app short code to look up and drives a short-code entry screen. On creation it
 * takes a code from a string resource or from saved preferences and, if it finds one, requests the
 * app config; otherwise it asks the UI to show the entry field. fetchAppConfig collects the config
 * use case in viewModelScope. On success it saves the code and starts translation downloads; on
 * failure it reports through the error state and one-off events on sharedFlow. setFontsFromConfig
 * is a separate call that takes a config and reports its outcome through a listener.
 */
package com.app.parentapp.viewmodels

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.parentapp.R
import com.app.parentapp.text.DownloadableFonts
import com.app.parentapp.usecase.GetAppTranslationsUsecase
import com.app.parentapp.util.AppReaderPreferences
import com.sollario.livesdk.appconfig.AppConfig
import com.sollario.livesdk.presentation.Resource
import com.sollario.livesdk.presentation.ScreenEvents
import com.sollario.livesdk.usecases.GetAppConfigUseCase
import com.sollario.livesdk.util.shared.SharedPrefsConstants
import com.sollario.utilities.Listeners
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class AppCodeScreenViewModel @Inject constructor(
    private val getAppConfigUseCase: GetAppConfigUseCase,
    private val getAppTranslationsUsecase: GetAppTranslationsUsecase,
) : ViewModel() {
    /**
     * Carries one-off events such as snackbars and config-downloaded; with no replay, an event
     * emitted while nothing is collecting is lost.
     */
    private val _sharedFlow = MutableSharedFlow<ScreenEvents>()
    val sharedFlow: SharedFlow<ScreenEvents> = _sharedFlow.asSharedFlow()

    /**
     * True tells the UI to show the short-code entry field; it starts false so the field stays
     * hidden while a stored code is looked up.
     */
    private val _showCode = MutableStateFlow(false)
    val showCode: StateFlow<Boolean>  = _showCode.asStateFlow()

    /**
     * Inline message under the entry field; an empty string means no error.
     */
    private val _error = MutableStateFlow("");
    val error: StateFlow<String> = _error.asStateFlow()

    init {
        // A built-in short code wins; otherwise fall back to the one saved after a successful lookup
        val codeName = AppReaderPreferences.mContext?.getString(R.string.app_shortCode) ?: ""

        if (codeName.isEmpty()) {
            val code = AppReaderPreferences.getString(
                SharedPrefsConstants.APP_SHORTCODE_KEY.name,
                ""
            ) ?: ""

            // Example: the resource is empty and preferences hold "abc", so "abc" is fetched with
            // the field hidden; if both are empty, the field is shown.
            if (code.isNotEmpty()) {
                _showCode.value = false;
                fetchAppConfig(code)
            } else {
                _showCode.value = true;
            }

        } else {
            fetchAppConfig(codeName)
        }
    }

    fun fetchAppConfig(shortCode: String) {
        // An empty code is rejected locally without a request, and showCode is left as it was.
        if (shortCode.isEmpty()) {
            _error.value = "Please enter a shortcode."
            return
        }
        // The timestamp is in whole seconds; a thrown exception ends collection, reopens the entry
        // field and sends a snackbar with a generic fallback text.
        getAppConfigUseCase(
            shortCode,
            timestamp = System.currentTimeMillis() / 1000L
        )
            .catch { e ->
                _showCode.value = true
                viewModelScope.launch {
                    _sharedFlow.emit(
                        ScreenEvents.ShowSnackbar(
                            e.message ?: "An unexpected Error Happened"
                        )
                    )
                }
            }
            .onEach { result ->
                when (result) {
                    is Resource.Success -> {
                        // Saving the code here lets init skip the entry field on the next launch.
                        AppReaderPreferences.putString(
                            SharedPrefsConstants.APP_SHORTCODE_KEY.name,
                            shortCode
                        )
                        val appGuid = result.data!!.app?.guid ?: ""
                        // A missing app guid becomes an empty string, and a missing default
                        // language becomes en_US.
                        val lang = result.data?.localisation?.defaultLanguage ?: "en_US"
                        fetchAppTranslations(appGuid, lang);
                        // Emitted right after the translation requests are launched, not after
                        // they finish.
                        viewModelScope.launch {
                            _sharedFlow.emit(ScreenEvents.ConfigDownloaded(result.data!!))
                        }
                    }
                    is Resource.Error -> {
                        // Both the inline error and a snackbar are shown, with the entry field for
                        // another code.
                        _error.value = "Did you enter a correct shortcode";
                        _showCode.value = true
                        viewModelScope.launch {
                            _sharedFlow.emit(
                                ScreenEvents.ShowSnackbar(
                                    result.message ?: "An unexpected Error Happened"
                                )
                            )
                        }
                    }

                    is Resource.Loading -> {
                        // Get AppConfig Loading...
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Asks for translations in the given language twice, once without and once with the app guid,
     * and combines the two flows; the combined values are discarded, so collecting them is the
     * only effect, and it stops when the ViewModel is cleared.
     */
    private fun fetchAppTranslations(appGuid: String, lang: String) {
        getAppTranslationsUsecase(lang)
            .combine(getAppTranslationsUsecase(lang, appGuid)) { _, _ ->
            }.onEach {
            }.launchIn(viewModelScope)
    }

    fun trackInitialAppEvents() {

    }

    fun setFontsFromConfig(
        context: Context,
        appConfig: AppConfig,
        listener: Listeners.CompleteFailedListener
    ) {
        try {
            val pfont = appConfig.app?.theme?.primaryfont
            val sfont = appConfig.app?.theme?.secondaryfont
            // Fonts are set only when both names are non-empty; for example, primary "X" with
            // secondary "" goes straight to onComplete.
            if (pfont != null && pfont.length > 0 && sfont != null && sfont.length > 0) {
                val fontUrls = appConfig.app?.theme?.fonts
                DownloadableFonts.setFonts(
                    context,
                    pfont,
                    sfont,
                    fontUrls,
                    listener
                )
            } else {
                listener.onComplete()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            listener.onFailed(e.message)
        }
    }
}
