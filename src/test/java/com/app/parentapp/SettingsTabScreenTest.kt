/*
 * Drives the settings tab in a real MainActivity under Robolectric, running SettingsTabScreen
 * inside ParentAppTheme with the "demo" app config. The test checks the shown entries and a failed
 * restore of purchases. It switches to dark mode, opens the delete dialog for a signed-in reader,
 * and recreates the activity to check that dark mode survives. Colour checks compare one pixel of
 * a root capture with the Material 3 default surface colours. The steps share one test because
 * later ones depend on state left by earlier ones, such as the chosen theme and the signed-in
 * reader.
 */
package com.app.parentapp

import androidx.activity.compose.setContent
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.rememberNavController
import brinelor.LiveAppSecurityManager
import com.app.parentapp.screens.SettingsTabScreen
import com.sollario.livesdk.SollaRioSdk
import com.sollario.reader_sdk.component.config.ConfigManager
import com.sollario.reader_sdk.util.Consts
import com.sollario.timessdk.SdkManagerInstance
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import stubs.signin.SignInStandIn

/**
 * Native graphics make captureToImage return drawn pixels, which bottomPixel needs.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsTabScreenTest {
    private val composeRule = createAndroidComposeRule<MainActivity>()

    /**
     * The outer rule wraps the compose rule, so ContentServerRule is in place before MainActivity
     * launches and is torn down only after it finishes.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(ContentServerRule()).around(composeRule)

    /**
     * Samples the point two pixels in from the left and bottom edges of the whole window.
     */
    private fun bottomPixel() = composeRule.onRoot().captureToImage().asAndroidBitmap().let { it.getPixel(2, it.height - 2) }

    @Test
    fun configTabsDarkModeAfterRestartNoPurchasesAndDeleteAsksFirst() {
        // last() collects the flow to the end and keeps its final emission; the !! fails the test
        // at once if that emission carries no config.
        val config = runBlocking { SollaRioSdk.sollaRioSdkContainer.getAppConfigUseCase("demo", 0).last() }.data!!
        // The SDK's screens (header, tabs) read the app's dark mode through isSystemInDarkTheme().
        var sdkDark = false
        // Replaces MainActivity's own content, so only the settings tab is on screen until the
        // recreate below.
        composeRule.activity.setContent {
            ParentAppTheme {
                // This runs on each recomposition, so after the toggle it holds what the theme
                // reports then.
                sdkDark = isSystemInDarkTheme()
                SettingsTabScreen(paywall = false, myAccount = false, contentAccessLevel = null, uniqueId = null,
                    navController = rememberNavController(), appConfig = config, movePageActive = false,
                    fragmentManager = composeRule.activity.supportFragmentManager)
            }
        }
        listOf("Subscription", "Dark mode", "My account").forEach { composeRule.onNodeWithText(it).assertExists() }
        composeRule.onNodeWithText("Register").assertExists()
        composeRule.onNodeWithText("Restore purchases").performClick()
        // The failed restore is seen only through the last log entry under this tag.
        assertEquals("Restore failed", ShadowLog.getLogsForTag("InAppProducts").last().msg)

        assertEquals(lightColorScheme().surface.toArgb(), bottomPixel())
        composeRule.onNodeWithText("Dark mode").performClick()
        // The toggleable nodes are queried again before each click, so index 1 is taken from the
        // tree as it stands after the first toggle.
        composeRule.onAllNodes(isToggleable())[0].performClick()
        composeRule.onAllNodes(isToggleable())[1].performClick()
        assertEquals(darkColorScheme().surface.toArgb(), bottomPixel())
        assertTrue(sdkDark)

        // The casts fail the test if the SDK holds a different security or login manager.
        val security = SdkManagerInstance.instance!!.readerManager.securityManager as LiveAppSecurityManager
        (security.getLoginManager() as SignInStandIn).signIn("reader-1")
        composeRule.onNodeWithText("My account").performClick()
        composeRule.onNodeWithText("Delete account").performClick()
        composeRule.onNodeWithText("Delete your account?", substring = true).assertExists()
        composeRule.onNodeWithText("Cancel").performClick()
        composeRule.onNodeWithText("Delete your account?", substring = true).assertDoesNotExist()
        // Cancel must only close the dialog: no activity was started and the reader stays logged
        // in.
        assertNull(shadowOf(composeRule.activity).nextStartedActivity)
        assertTrue(security.isLoggedIn())

        // Recreate builds a new MainActivity that runs its own content, not the setContent above,
        // so the checks below see the app's own screen and the stored theme mode.
        composeRule.activityRule.scenario.recreate()
        assertEquals(darkColorScheme().surface.toArgb(), bottomPixel())
        assertEquals(Consts.ThemeMode.DARK, ConfigManager(composeRule.activity).themeMode)
    }
}
