/*
 * Backs the paywall UI by delegating to the SDK's security manager, which it takes from the global
 * SDK manager instance at construction. setupSkus copies the payment products into LiveData.
 * purchase and showLogin need the reader manager's current activity and return silently without
 * one. A successful purchase clears the error message and sets the shared paywall flag to false,
 * which closes the paywall wherever that flag is observed. A failed purchase publishes its message
 * for the dialog to show.
 */
package com.app.parentapp.viewmodels

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import brinelor.LiveAppSecurityManager
import com.app.parentapp.logins.ILoginRedirectManager
import com.sollario.livesdk.payments.Sku
import com.sollario.reader_sdk.component.security.ISecurityCheckListener
import com.sollario.timessdk.SdkManagerInstance

/** The paywall: its products, a purchase and the login. */
open class PaymentsViewModel : ViewModel() {
    /**
     * Read once at construction. If the SDK managers are not started yet, this and every value
     * derived from it stay null for the view model's life.
     */
    protected val readerManager = SdkManagerInstance.instance?.readerManager
    val securityManager = readerManager?.securityManager as? LiveAppSecurityManager

    // The security manager's own flag, so its showPaywall and every screen open the same paywall.
    val shownPaywall: MutableLiveData<Boolean> = securityManager?.paywallShown ?: MutableLiveData(false)

    private val _skus = MutableLiveData<List<Sku>>()
    val skus: LiveData<List<Sku>> = _skus

    private val _message = MutableLiveData<String?>()
    val message: LiveData<String?> = _message

    fun setupSkus() {
        // Becomes null when either manager is missing. Setting value directly means this must be
        // called on the main thread.
        _skus.value = securityManager?.getPaymentsManager()?.getSkus()
    }

    fun purchase(sku: Sku) {
        // subscribe needs a FragmentActivity, so any other kind of activity ends the purchase
        // here.
        val activity = readerManager?.activity as? FragmentActivity ?: return
        securityManager?.subscribe(activity, object : ISecurityCheckListener {
            override fun onCheckPassed() {
                _message.value = null
                shownPaywall.value = false
            }

            override fun onCheckFailed(message: String?) {
                _message.value = message
            }
        }, hashMapOf("sku" to sku.id))
    }

    /** The paywall closes on login, so a refusal shows as a toast. */
    fun showLogin() {
        val activity = readerManager?.activity ?: return
        securityManager?.login(activity, hashMapOf(), object : ILoginRedirectManager {}, object : ISecurityCheckListener {
            override fun onCheckPassed() {}

            override fun onCheckFailed(message: String?) {
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
            }
        })
    }
}
