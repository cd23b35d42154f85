/*
 * Walks the registration form shown by DataCaptureViewer. Register starts disabled, and a
 * submission with only a first name brings an error dialog. An e-mail without a domain ending
 * keeps the button disabled, while a full one is recorded by the server rule. Skipping needs a
 * second confirmation, after which the leave callback runs, a skip flag is stored and the SDK
 * reports its managers started. The server rule is kept in a field so the test can read its
 * registrations.
 */
package com.sollario.livesdk.screens.datacapture

import android.content.Context
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import com.app.parentapp.ContentServerRule
import com.sollario.livesdk.SollaRioSdk
import com.sollario.livesdk.navigation.DataCaptureViewer
import com.sollario.livesdk.util.shared.SharedPrefsConstants
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataCaptureScreenTest {
    /**
     * Held as a field so the test can read server.server.registrations, not only chain the rule.
     */
    private val server = ContentServerRule()
    private val composeRule = createComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(composeRule)

    private fun waitFor(text: String) =
        composeRule.waitUntil(5000) { composeRule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun formRegistersOrFailsAndSkipIsRecorded() {
        val container = SollaRioSdk.sollaRioSdkContainer
        // Waits for the whole config flow, so the form is built with the loaded config.
        runBlocking { container.getAppConfigUseCase("demo", 0).last() }
        var left = false
        // The callback only sets a flag, checked once the skip is confirmed.
        composeRule.setContent { DataCaptureViewer(LocalContext.current) { left = true } }

        composeRule.onNodeWithText("Register for free", substring = true).assertExists()
        // Exact matching, so this finds the button and not the "Register for free" heading.
        val register = composeRule.onNodeWithText("Register")
        register.assertIsNotEnabled()

        // Only the first name typed: the form lets it through and the server refuses the missing e-mail.
        composeRule.onNodeWithText("First name").performTextReplacement("Ann")
        register.performClick()
        waitFor("Something went wrong. Please try again.")
        // Closing the dialog leaves one "OK" and one form on screen for the later lookups.
        composeRule.onNodeWithText("OK").performClick()

        composeRule.onNodeWithText("Email").performTextReplacement("ann@example")
        // "ann@example" lacks a domain ending, so the button stays disabled.
        register.assertIsNotEnabled()
        composeRule.onNodeWithText("Email").performTextReplacement("ann@example.com")
        register.performClick()
        // The wait ends only when the server rule lists this registration.
        composeRule.waitUntil(5000) { "app-demo/ann@example.com" in server.server.registrations }

        composeRule.onNodeWithText("Skip").performClick()
        composeRule.onNodeWithText("Are you sure you want to skip registration?").assertExists()
        // After the first Skip a confirm dialog adds a second "Skip", and the second in tree order
        // is clicked.
        composeRule.onAllNodesWithText("Skip")[1].performClick()
        // runOnIdle lets the confirmation finish before the flag is read.
        composeRule.runOnIdle { assertTrue(left) }
        // The preference file and key are the names of the enum constants.
        val prefs = container.context.getSharedPreferences(SharedPrefsConstants.PS_PREFS_KEY.name, Context.MODE_PRIVATE)
        assertTrue(prefs.getBoolean(SharedPrefsConstants.DATA_CAPTURE_SKIPPED.name, false))
        assertTrue(SollaRioSdk.managersStarted)
    }
}
