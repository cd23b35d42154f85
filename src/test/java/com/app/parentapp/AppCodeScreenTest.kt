/*
 * Checks shortcode entry against the local content server. An empty code is rejected at once, an
 * unknown code shows two error messages, and a known code loads its home feed and is saved. A
 * saved code that no longer loads makes the view model ask for a code again.
 */
package com.app.parentapp

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import com.app.parentapp.usecase.GetAppTranslationsUsecase
import com.app.parentapp.util.AppReaderPreferences
import com.app.parentapp.viewmodels.AppCodeScreenViewModel
import com.sollario.livesdk.SollaRioSdk
import com.sollario.livesdk.util.shared.SharedPrefsConstants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppCodeScreenTest {
    private val composeRule = createAndroidComposeRule<MainActivity>()

    /**
     * The server rule wraps the compose rule, so the server is up before MainActivity starts and
     * stops only after it closes.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(ContentServerRule()).around(composeRule)

    /**
     * Replaces the text of the field labelled Shortcode, then presses Submit.
     */
    private fun submit(code: String) {
        composeRule.onNodeWithText("Shortcode").performTextReplacement(code)
        composeRule.onNodeWithText("Submit").performClick()
    }

    @Test
    fun shortCodeIsCheckedThenItsConfigLoads() {
        submit("")
        // An empty code is rejected straight away, so no wait is needed.
        composeRule.onNodeWithText("Please enter a shortcode.").assertExists()

        submit("nope")
        // An unknown code produces two messages, each awaited for up to 5000 ms.
        composeRule.waitUntil(5000) { composeRule.onAllNodes(hasText("Did you enter a correct shortcode")).fetchSemanticsNodes().isNotEmpty() }
        composeRule.waitUntil(5000) {
            composeRule.onAllNodes(hasText("No app was found for the short code 'nope'.")).fetchSemanticsNodes().isNotEmpty()
        }

        submit("demo")
        composeRule.waitUntil(5000) { composeRule.onAllNodes(hasText("Top Stories")).fetchSemanticsNodes().isNotEmpty() }
        // A code that loads is stored under APP_SHORTCODE_KEY's name; it is read back here with an
        // empty default.
        assertEquals("demo", AppReaderPreferences.getString(SharedPrefsConstants.APP_SHORTCODE_KEY.name, ""))
    }

    @Test
    fun aSavedCodeThatNoLongerLoadsAsksForAnother() {
        // Saved before the view model exists, so its start-up reads nope.
        AppReaderPreferences.putString(SharedPrefsConstants.APP_SHORTCODE_KEY.name, "nope")
        val container = SollaRioSdk.sollaRioSdkContainer
        val viewModel = AppCodeScreenViewModel(container.getAppConfigUseCase, GetAppTranslationsUsecase(container.contentApi))
        // The view model's results arrive through the main looper, so that looper is idled while
        // waiting; the assertion then shows the wait did not simply time out.
        composeRule.waitIdlingMainLooper(5000) { viewModel.showCode.value }
        assertTrue(viewModel.showCode.value)
    }
}
