/*
 * Takes one unpaid user through the subscriptions dialog and LiveAppSecurityManager: a refused
 * login, an unfinished payment, a restore that finds nothing, a logout after signing in, and
 * account deletion by email. The listener records every security callback in call order, so the
 * last assertion checks both the outcomes and their sequence.
 */
package com.app.parentapp

import android.content.Intent
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import brinelor.LiveAppSdkManager
import brinelor.LiveAppSecurityManager
import com.app.parentapp.screens.settings.subscriptions.SubscriptionsDialog
import com.app.parentapp.viewmodels.PaymentsViewModel
import com.sollario.reader_sdk.component.security.ISecurityCheckListener
import com.sollario.timessdk.SdkManagerInstance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.signin.SignInStandIn

@RunWith(RobolectricTestRunner::class)
class AccountAndPurchasesTest {
    @get:Rule
    val composeRule = createAndroidComposeRule<MainActivity>()

    /**
     * Callback outcomes in call order: "passed" for a pass, otherwise the failure message, which
     * may be null.
     */
    private val results = mutableListOf<String?>()
    private val listener = object : ISecurityCheckListener {
        override fun onCheckPassed() { results += "passed" }
        override fun onCheckFailed(message: String?) { results += message }
    }

    @Test
    fun unpaidPaywallRefusedLoginNoRestoreLogoutAndDeleteByEmail() {
        // The app's start-up must already have run SdkManager.init, which publishes this instance,
        // and the instance must be a LiveAppSdkManager.
        val sdk = SdkManagerInstance.instance
        assertTrue(sdk is LiveAppSdkManager)
        // Cast so the test can call restorePurchases, logout and deleteAccount, which
        // ISecurityManager does not declare.
        val security = sdk!!.readerManager.securityManager as LiveAppSecurityManager
        val viewModel = PaymentsViewModel()
        // The skus are set up before the dialog is composed, and the dialog observes them as
        // state.
        viewModel.setupSkus()
        composeRule.activity.setContent {
            val skus by viewModel.skus.observeAsState()
            SubscriptionsDialog(skus, viewModel, onDismiss = {}, onLogin = { viewModel.showLogin() })
        }

        composeRule.onNodeWithText("Log in").performClick()
        // The refused sign-in is reported by a toast, and the user stays logged out.
        assertEquals("Sign-in was refused.", ShadowToast.getTextOfLatestToast())
        assertFalse(security.isLoggedIn())

        // A substring match finds the node whose text contains Monthly.
        composeRule.onNodeWithText("Monthly", substring = true).performClick()
        composeRule.onNodeWithText("Payment was not completed.").assertExists()
        assertFalse(security.hasSubscription())

        security.restorePurchases(composeRule.activity, listener)
        // removeLast takes the restore's failure message, leaving the list empty for the logout
        // and delete outcomes.
        assertEquals("No purchases were found.", results.removeLast())

        (security.getLoginManager() as SignInStandIn).signIn("reader-1")
        // The user is signed in through SignInStandIn just before this, so logout has a session to
        // end.
        security.logout(composeRule.activity, listener)
        assertFalse(security.isLoggedIn())

        security.deleteAccount(listener)
        // nextStartedActivity consumes the most recently started intent, which must be an
        // ACTION_SENDTO carrying the delete_account_uri string.
        val mail = shadowOf(composeRule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals(composeRule.activity.getString(R.string.delete_account_uri), mail.dataString)
        // Exactly two passes remain, logout's first and deleteAccount's second.
        assertEquals(listOf("passed", "passed"), results)
    }
}
