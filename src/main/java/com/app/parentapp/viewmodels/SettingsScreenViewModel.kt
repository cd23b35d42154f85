/*
 * Drives the settings screen on top of the shared paywall logic: settings tabs from the config,
 * tracking calls, theme mode, account deletion and a data capture flag. showSignUp combines three
 * facts gathered by two top-level helpers that write into Ref holders. Those facts are whether any
 * receipt exists, whether the user is logged in, and whether the config has a data capture form.
 */
package com.app.parentapp.viewmodels

import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.sollario.livesdk.SollaRioSdk
import com.sollario.livesdk.appconfig.AppConfig
import com.sollario.reader_sdk.component.security.ISecurityCheckListener
import com.sollario.reader_sdk.util.Consts
import kotlin.jvm.internal.Ref

/** A tab of the settings screen, from the config's settings tabs. */
data class SettingTab(val type: String, val tabname: String)

/** The settings screen; a PaymentsViewModel, so its paywall is the one every screen opens. */
class SettingsScreenViewModel(val appConfig: AppConfig?) : PaymentsViewModel() {
    /**
     * Built once at construction. Tabs without a type are dropped and a missing name falls back to
     * the type, so a tab with type "about" and no name becomes SettingTab("about", "about").
     */
    val tabs: LiveData<List<SettingTab>> = MutableLiveData(
        appConfig?.settingstabs.orEmpty().mapNotNull { tab -> tab?.type?.let { SettingTab(it, tab.tabname ?: it) } }
    )

    private val _dataCaptureShown = MutableLiveData(false)
    val dataCaptureShown: LiveData<Boolean> = _dataCaptureShown

    /**
     * Nothing is tracked when the reader manager or its tracking manager is absent.
     */
    fun trackSettingsTabEvent() = readerManager?.trackingManager?.trackEvent("settings_tab", emptyMap())

    fun trackMyAccountScreenEvent() = readerManager?.trackingManager?.trackEvent("my_account_screen", emptyMap())

    fun setDarkMode(mode: Consts.ThemeMode) {
        // Without a reader manager or config manager the theme mode is left as it was.
        readerManager?.configManager?.themeMode = mode
    }

    /** Whether to offer registration: not signed in, a data capture form, no receipts; null while sign-in is unknown. */
    suspend fun showSignUp(): Boolean? {
        val hasReceipts = Ref.BooleanRef()
        loadHasReceipts(hasReceipts)
        val signedIn = Ref.ObjectRef<Boolean?>()
        val hasSignUp = Ref.ObjectRef<Boolean?>()
        loadSignUpState(signedIn, this, hasSignUp)
        // Example: signed out, a form present and no receipts gives true. Any receipt, a signed-in
        // user, or no form gives false. An unknown login state gives null whatever the other two
        // are.
        return signedIn.element?.let { !it && hasSignUp.element == true && !hasReceipts.element }
    }

    fun showDataCaptureScreen() {
        // Only flips the flag; the screen observing dataCaptureShown decides what to show.
        _dataCaptureShown.value = true
    }

    fun hideDataCaptureScreen() {
        _dataCaptureShown.value = false
    }

    fun deleteAccount() {
        securityManager?.deleteAccount(object : ISecurityCheckListener {
            override fun onCheckPassed() {}

            override fun onCheckFailed(message: String?) {
                // The toast uses the SDK container's context, not an activity.
                Toast.makeText(SollaRioSdk.sollaRioSdkContainer.context, message, Toast.LENGTH_LONG).show()
            }
        })
    }
}

/**
 * Writes into the ref for the caller to read after the suspend call. It is true when at least one
 * receipt exists.
 */
suspend fun loadHasReceipts(hasReceipts: Ref.BooleanRef) {
    // Needs SollaRioSdk.init to have run, because sollaRioSdkContainer is a lateinit property.
    hasReceipts.element = SollaRioSdk.sollaRioSdkContainer
        .receiptRepository
        .getAllReceipts().isNotEmpty()
}

/**
 * Fills both refs synchronously from the view model, so the caller can read them as soon as this
 * returns.
 */
fun loadSignUpState(
    signedIn: Ref.ObjectRef<Boolean?>,
    viewModel: SettingsScreenViewModel,
    hasSignUp: Ref.ObjectRef<Boolean?>
) {
    // Null when either manager is absent, so login state stays unknown.
    signedIn.element = viewModel.securityManager?.loginManager?.isLoggedIn
    // False when there is no config or no data capture form.
    hasSignUp.element = viewModel.appConfig?.subscriptions?.datacaptureform != null
}
