/*
 * Starts a restore of in-app purchases through the SDK's payments manager, using the reader
 * manager's activity, and only logs the outcome.
 */
package com.app.parentapp.screens

import com.sollario.timessdk.SdkManagerInstance
import com.sollario.utilities.Listeners
import brinelor.LiveAppSecurityManager

internal object RestorePurchasesAction : () -> Unit {
    override fun invoke() {
        // If any link in this chain is null, or the security manager is not a
        // LiveAppSecurityManager, the result is null and no restore runs.
        val paymentsManager = (SdkManagerInstance.instance?.getReaderManager()?.getSecurityManager()
                as? LiveAppSecurityManager)
            ?.getPaymentsManager()
        SdkManagerInstance.instance?.getReaderManager()?.getActivity()?.let { activity ->
            paymentsManager?.onRestorePurchases(
                activity, object : Listeners.CompleteFailedListener {
                    // Both callbacks write a fixed debug line tagged InAppProducts.
                    override fun onComplete() {
                        "Restore complete".debug("InAppProducts")
                    }
                    override fun onFailed(message: String?) {
                        "Restore failed".debug("InAppProducts")
                    }
                }
            )
        }
    }
}
