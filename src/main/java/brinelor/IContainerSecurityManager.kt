/*
 * Declares the contract a container uses for account security and purchases: login, registration,
 * logout, subscribing, restoring purchases, account deletion, receipt postbacks, and showing or
 * dismissing the paywall, registration, subscription and unregistration screens. The action
 * methods each take an ISecurityCheckListener. The dismiss methods and getters take none. Login
 * and deletion are built on collaborators the implementer supplies: a login manager, a payments
 * manager, a receipt postback handler and a deletion URI.
 */
package brinelor

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import com.app.parentapp.logins.ILoginManager
import com.app.parentapp.logins.ILoginRedirectManager
import com.sollario.livesdk.managers.verification.IVerificationListener
import com.sollario.livesdk.managers.verification.IVerificationManager
import com.sollario.livesdk.payments.IPaymentsManager
import com.sollario.livesdk.payments.receipts.IReceiptPostback
import com.sollario.reader_sdk.component.action.IActionManager
import com.sollario.reader_sdk.component.security.ISecurityCheckListener
import com.sollario.subscriptionsdk.models.PS_PurchaseReceipt

import java.io.UnsupportedEncodingException

import org.json.JSONObject

interface IContainerSecurityManager {

    fun getLoginManager(): ILoginManager
    /**
     * Nullable, so callers must handle the case where no deletion URI exists.
     */
    fun getDeleteAccountUri(): String?

    fun getPaymentsManager(): IPaymentsManager
    /**
     * Unlike the other getters, this one needs a Context to build the postback handler.
     */
    fun getReceiptPostbackHandler(applicationContext: Context): IReceiptPostback

    /**
     * The return type is nullable, so an implementation may decline to build a login manager.
     */
    fun buildLoginManager(actionManager: IActionManager, verificationManager: IVerificationManager): ILoginManager?

    fun requiresAuthentication(): Boolean

    /**
     * Both parameters default to null, so it can be called with no arguments. Kotlin callers are
     * not forced to catch the declared exception; Java callers are.
     */
    @Throws(UnsupportedEncodingException::class)
    fun updateWebViewCookies(userCookie: JSONObject? = null, userId: String? = null)
    fun handleSecureCookie(userCookie: JSONObject? = null, userId: String? = null)

    fun dismissPaywall(activity: FragmentActivity)
    fun dismissRegistration(activity: FragmentActivity)
    fun dismissSubscriptionView(activity: FragmentActivity)
    fun dismissUnregistration(activity: FragmentActivity)

    /**
     * Login takes a mutable HashMap of parameters, while register takes a read-only Map.
     */
    fun login(context: Context, params: HashMap<String, Any>, redirectManager: ILoginRedirectManager, securityListener: ISecurityCheckListener)
    fun register(context: Context, securityListener: ISecurityCheckListener, params: Map<String, Any>, registrationTokenURI: String)
    fun logout(context: Context, securityListener: ISecurityCheckListener)

    /**
     * Params are nullable, so subscribing must work without extra parameters.
     */
    fun subscribe(activity: FragmentActivity, securityListener: ISecurityCheckListener, params: HashMap<String, String>?)
    fun restorePurchases(context: Context, securityListener: ISecurityCheckListener)

    /**
     * Takes no target. The three variants below take the URI, and only the API variant also needs
     * a userId.
     */
    fun deleteAccount(securityListener: ISecurityCheckListener)
    fun deleteAccountViaAPI(uri: String, userId: String, securityListener: ISecurityCheckListener)
    fun deleteAccountViaEmail(uri: String, securityListener: ISecurityCheckListener)
    fun deleteAccountViaWebView(uri: String, securityListener: ISecurityCheckListener)

    /**
     * Registration parameters come as an Android Bundle, while the paywall and unregistration take
     * string maps.
     */
    fun showRegistration(activity: FragmentActivity, securityListener: ISecurityCheckListener, params: Bundle?)
    fun showPaywall(activity: FragmentActivity, securityListener: ISecurityCheckListener, params: HashMap<String, String>?)
    fun showUnregistration(activity: FragmentActivity, securityListener: ISecurityCheckListener, params: Map<String, String>?)


    /**
     * Outcome goes to an IVerificationListener, not the ISecurityCheckListener used by the other
     * actions.
     */
    fun sendReceiptPostback(purchaseReceipt: PS_PurchaseReceipt, verificationListener: IVerificationListener)
}
