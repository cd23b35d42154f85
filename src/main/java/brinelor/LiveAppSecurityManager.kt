/*
 * Answers the reader SDK's security calls with the app's sign-in and billing: login and status
 * checks go to signIn, purchases and restores go to billing, and registration, receipts and
 * account deletion by API become content-server posts. Every result reaches a listener as passed
 * or failed through report or asCompleteFailed. The paywall is shared state: showPaywall keeps the
 * listener and raises paywallShown, and dismissPaywall lowers the flag and answers that listener
 * once. Posts run on the IO dispatcher and answer on the main thread.
 */
package brinelor

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.CookieManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.app.parentapp.logins.ILoginManager
import com.app.parentapp.logins.ILoginRedirectManager
import com.sollario.livesdk.R
import com.sollario.livesdk.SollaRioSdk
import com.sollario.livesdk.managers.verification.IVerificationListener
import com.sollario.livesdk.managers.verification.IVerificationManager
import com.sollario.livesdk.payments.IPaymentsManager
import com.sollario.livesdk.payments.receipts.IReceiptPostback
import com.sollario.reader_sdk.IReaderManager
import com.sollario.reader_sdk.component.action.IActionManager
import com.sollario.reader_sdk.component.security.ISecurityCheckListener
import com.sollario.reader_sdk.component.security.ISecurityManager
import com.sollario.subscriptionsdk.models.PS_PurchaseReceipt
import com.sollario.utilities.Listeners
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import stubs.billing.BillingStandIn
import stubs.signin.SignInStandIn

/** The reader's account and purchases: sign-in and billing go to their stand-ins. */
class LiveAppSecurityManager(private val readerManager: IReaderManager) : IContainerSecurityManager, ISecurityManager {
    /**
     * This is a getter, so each use reads the SDK container's current context rather than one
     * captured at construction. The container must therefore be set up before any member that uses
     * it runs.
     */
    private val context get() = SollaRioSdk.sollaRioSdkContainer.context
    private val signIn: ILoginManager = SignInStandIn()
    private val billing: IPaymentsManager = BillingStandIn()
    /**
     * Holds the open paywall's listener from showPaywall until dismissPaywall answers it. A later
     * showPaywall replaces it.
     */
    private var paywallListener: ISecurityCheckListener? = null

    /** Whether the paywall shows; the screens' view models share it. */
    val paywallShown = MutableLiveData(false)

    override fun isLoggedIn() = signIn.isLoggedIn
    override fun hasSubscription() = billing.hasSubscription()

    override fun getLoginManager() = signIn
    /**
     * An empty string resource becomes null, which deleteAccount turns into a failed check.
     */
    override fun getDeleteAccountUri(): String? = context.getString(R.string.delete_account_uri).ifEmpty { null }
    override fun getPaymentsManager() = billing

    override fun getReceiptPostbackHandler(applicationContext: Context) = object : IReceiptPostback {
        // Posts the receipt to the receipts path. A null error counts as verified, and any other
        // error string goes to onVerificationFailed.
        override fun postback(receipt: PS_PurchaseReceipt, listener: IVerificationListener) =
            post("receipts", receipt) { error ->
                if (error == null) listener.onVerified() else listener.onVerificationFailed(error)
            }
    }

    override fun buildLoginManager(actionManager: IActionManager, verificationManager: IVerificationManager): ILoginManager? =
        SignInStandIn()

    override fun requiresAuthentication() = !isLoggedIn()

    @Throws(UnsupportedEncodingException::class)
    override fun updateWebViewCookies(userCookie: JSONObject?, userId: String?) {
        val url = context.getString(R.string.content_server_url)
        // Each key of the JSON becomes a cookie on the content server URL, holding its URL-encoded
        // value, so {"k":"a b"} sets k=a+b.
        userCookie?.keys()?.forEach {
            CookieManager.getInstance().setCookie(url, "$it=${URLEncoder.encode(userCookie.getString(it), "UTF-8")}")
        }
        // The user id is written after the JSON cookies, so if the JSON also has a userId key,
        // this value replaces it.
        userId?.let { CookieManager.getInstance().setCookie(url, "userId=${URLEncoder.encode(it, "UTF-8")}") }
    }

    override fun handleSecureCookie(userCookie: JSONObject?, userId: String?) {
        try {
            updateWebViewCookies(userCookie, userId)
        } catch (e: UnsupportedEncodingException) {
            // UTF-8 is always supported.
        }
    }

    override fun dismissPaywall(activity: FragmentActivity) {
        paywallShown.value = false
        // A null error means passed, so the paywall succeeds only if a subscription exists when it
        // closes. Clearing the listener afterwards means a second dismiss reports nothing.
        paywallListener?.report(if (hasSubscription()) null else "No subscription was bought.")
        paywallListener = null
    }

    override fun dismissRegistration(activity: FragmentActivity) {}
    override fun dismissSubscriptionView(activity: FragmentActivity) = dismissPaywall(activity)
    override fun dismissUnregistration(activity: FragmentActivity) {}

    override fun login(context: Context, params: HashMap<String, Any>, redirectManager: ILoginRedirectManager, securityListener: ISecurityCheckListener) =
        signIn.login(params, securityListener.asCompleteFailed())

    override fun register(context: Context, securityListener: ISecurityCheckListener, params: Map<String, Any>, registrationTokenURI: String) =
        post(registrationTokenURI, params) { securityListener.report(it) }

    override fun logout(context: Context, securityListener: ISecurityCheckListener) {
        // Logout has no failure path: the listener always passes once signIn.logout returns.
        signIn.logout()
        securityListener.onCheckPassed()
    }

    override fun subscribe(activity: FragmentActivity, securityListener: ISecurityCheckListener, params: HashMap<String, String>?) {
        // A null map, or one without an sku, fails the check and returns before billing is called.
        // For example, {"sku": "x"} starts a purchase of x.
        val sku = params?.get("sku") ?: return securityListener.onCheckFailed("No product was chosen.")
        billing.purchase(activity, sku, securityListener.asCompleteFailed())
    }

    override fun restorePurchases(context: Context, securityListener: ISecurityCheckListener) =
        billing.onRestorePurchases(context, securityListener.asCompleteFailed())

    /** A mailto: address goes by e-mail; any other address opens as a page. */
    override fun deleteAccount(securityListener: ISecurityCheckListener) {
        // Without a configured URI the check fails at once and nothing is started.
        val uri = getDeleteAccountUri() ?: return securityListener.onCheckFailed("Accounts cannot be deleted here.")
        if (uri.startsWith("mailto:")) deleteAccountViaEmail(uri, securityListener)
        else deleteAccountViaWebView(uri, securityListener)
    }

    override fun deleteAccountViaAPI(uri: String, userId: String, securityListener: ISecurityCheckListener) =
        post(uri, mapOf("userId" to userId)) { securityListener.report(it) }

    override fun deleteAccountViaEmail(uri: String, securityListener: ISecurityCheckListener) =
        start(Intent(Intent.ACTION_SENDTO, Uri.parse(uri)), securityListener)

    override fun deleteAccountViaWebView(uri: String, securityListener: ISecurityCheckListener) {
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        // The chooser makes the reader pick the app that opens the page each time, instead of
        // going straight to a default.
        start(Intent.createChooser(view, context.getString(com.sollario.utilities.R.string.intentChooser_urls)), securityListener)
    }

    override fun showRegistration(activity: FragmentActivity, securityListener: ISecurityCheckListener, params: Bundle?) =
        securityListener.onCheckFailed("Registration is not available.")

    override fun showPaywall(activity: FragmentActivity, securityListener: ISecurityCheckListener, params: HashMap<String, String>?) {
        paywallListener = securityListener
        paywallShown.value = true
    }

    override fun showUnregistration(activity: FragmentActivity, securityListener: ISecurityCheckListener, params: Map<String, String>?) =
        securityListener.onCheckFailed("Unregistration is not available.")

    override fun sendReceiptPostback(purchaseReceipt: PS_PurchaseReceipt, verificationListener: IVerificationListener) =
        getReceiptPostbackHandler(context).postback(purchaseReceipt, verificationListener)

    private fun start(intent: Intent, listener: ISecurityCheckListener) {
        val activity = readerManager.activity
        // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK, so the
        // flag is added only when there is no reader activity.
        if (activity == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            (activity ?: context).startActivity(intent)
            listener.onCheckPassed()
        } catch (e: ActivityNotFoundException) {
            // When no app handles the intent, the exception's message, which may be null, becomes
            // the failure.
            listener.onCheckFailed(e.message)
        }
    }

    /** Posts to the content server; [done] gets null or the error, on the main thread. */
    private fun post(path: String, body: Any, done: (String?) -> Unit) {
        // Each call gets a fresh scope on the IO dispatcher, which keeps the blocking request off
        // the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            val error = try {
                SollaRioSdk.sollaRioSdkContainer.contentApi.request(path, body)
                null
            } catch (e: IOException) {
                // Only IOException becomes a message, and one without a message reports the word
                // error.
                e.message ?: "error"
            }
            withContext(Dispatchers.Main) { done(error) }
        }
    }

    /**
     * Maps the null-or-message result onto the listener: null passes, and anything else fails with
     * that text.
     */
    private fun ISecurityCheckListener.report(error: String?) =
        if (error == null) onCheckPassed() else onCheckFailed(error)

    /**
     * Adapts a security listener to the complete/failed callback style that signIn and billing
     * use.
     */
    private fun ISecurityCheckListener.asCompleteFailed() = object : Listeners.CompleteFailedListener {
        override fun onComplete() = onCheckPassed()
        override fun onFailed(message: String?) = onCheckFailed(message)
    }
}
