/*
 * Decides whether an edition may be opened and what happens when it may not. Secured asks the
 * reader manager's security manager for a subscription. For a refused edition it shows a toast,
 * then opens the paywall when the front activity is a FragmentActivity and the security manager is
 * a LiveAppSecurityManager.
 */
package com.sollario.psreadersdkcontainer

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import brinelor.LiveAppSecurityManager
import com.sollario.reader_sdk.ReaderManagerInstance
import com.sollario.reader_sdk.component.`object`.content.ReaderEdition
import com.sollario.reader_sdk.component.security.ISecurityCheckListener

/** Whether the reader may open an edition, and where a refused one goes. */
interface EditionAccess {
    fun canRead(edition: ReaderEdition): Boolean

    fun onBlocked(context: Context, edition: ReaderEdition)

    /** Free editions open for all; the others need a subscription, else the paywall opens. */
    object Secured : EditionAccess {
        // Read on every use, since the reader manager instance stays null until the SDK starts.
        private val security get() = ReaderManagerInstance.getInstance()?.getSecurityManager()

        // With no manager started, only free editions open.
        override fun canRead(edition: ReaderEdition) = edition.free || security?.hasSubscription() == true

        override fun onBlocked(context: Context, edition: ReaderEdition) {
            Toast.makeText(context, R.string.ps_edition_subscribers_only, Toast.LENGTH_LONG).show()
            // The toast shows even when there is no front activity; only the paywall is skipped
            // then.
            val activity = ReaderManagerInstance.getInstance()?.getActivity() as? FragmentActivity ?: return
            (security as? LiveAppSecurityManager)?.showPaywall(activity, object : ISecurityCheckListener {
                // Both paywall outcomes are ignored, so nothing here changes after the paywall
                // closes.
                override fun onCheckPassed() = Unit
                override fun onCheckFailed(message: String?) = Unit
            }, null)
        }
    }
}
