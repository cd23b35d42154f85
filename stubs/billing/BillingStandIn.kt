// Stand-in: the billing service, which cannot be had here. Every purchase is answered unpaid and a
// restore finds nothing, unless a test's own call has set the payments to go through.
package stubs.billing

import android.app.Activity
import android.content.Context
import com.sollario.livesdk.payments.IPaymentsManager
import com.sollario.livesdk.payments.Sku
import com.sollario.utilities.Listeners

class BillingStandIn : IPaymentsManager {
    private val owned = mutableSetOf<String>()

    /** For tests only: purchases are paid. */
    var paying = false

    override fun getSkus() = listOf(Sku("demo.monthly", "Monthly", "£4.99"), Sku("demo.yearly", "Yearly", "£49.99"))

    override fun hasSubscription() = owned.isNotEmpty()

    override fun purchase(activity: Activity, skuId: String, listener: Listeners.CompleteFailedListener) {
        if (!paying) return listener.onFailed("Payment was not completed.")
        owned += skuId
        listener.onComplete()
    }

    override fun onRestorePurchases(context: Context, listener: Listeners.CompleteFailedListener) {
        if (owned.isEmpty()) listener.onFailed("No purchases were found.") else listener.onComplete()
    }
}
