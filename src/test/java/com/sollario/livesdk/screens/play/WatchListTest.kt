/*
 * Checks the video list on the play screen: it loads the demo app config, shows the screen inside
 * the real main activity, and waits until the list is drawn. It then checks titles, sections,
 * relative dates and the two subscription locks. Share on the first video must start a chooser
 * that wraps a send intent carrying the video's link. Bookmark on the second video must store that
 * video under "VIDEO". The compose rule runs inside the content server rule, so the activity
 * starts only after that rule's setup.
 */
package com.sollario.livesdk.screens.play

import android.content.Intent
import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import com.app.parentapp.ContentServerRule
import com.app.parentapp.MainActivity
import com.app.parentapp.screens.PlayScreen
import com.sollario.livesdk.SollaRioSdk
import com.sollario.livesdk.data.BookmarkRepository
import com.sollario.livesdk.util.getTimeAgo
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The h1000dp qualifier makes the Robolectric screen 1000dp high, which gives the list room to lay
 * out more than one video row for the checks below.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class WatchListTest {
    private val composeRule = createAndroidComposeRule<MainActivity>()

    /**
     * RuleChain makes ContentServerRule the outer rule, so its setup runs before the activity
     * launches and its teardown runs after the activity is gone.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(ContentServerRule()).around(composeRule)

    @Test
    fun videosListLockedAndShareAndBookmark() {
        // toList collects the config flow until it completes, so the SDK has the whole "demo"
        // config before the screen asks for anything.
        runBlocking { SollaRioSdk.sollaRioSdkContainer.getAppConfigUseCase("demo", 0).toList() }
        // setContent on an activity must run on the main thread, so it goes through runOnUiThread;
        // it replaces whatever MainActivity put there itself.
        composeRule.runOnUiThread { composeRule.activity.setContent { PlayScreen(rememberNavController()) } }

        // The list loads asynchronously; after 5000 ms without this title, the test fails with a
        // timeout.
        composeRule.waitUntil(5000) { composeRule.onAllNodes(hasText("Watch: the winning goal")).fetchSemanticsNodes().isNotEmpty() }
        // The expected date labels come from getTimeAgo, the same formatter the screen uses, so
        // the check still holds as the wall clock moves on.
        listOf("Watch: tall ships sail into port", "World", getTimeAgo("2026-12-14T09:00:00"), "Sport", getTimeAgo("2026-12-12T20:30:00"))
            .forEach { composeRule.onNodeWithText(it).assertExists() }
        // Exactly two locked videos are expected; a third lock or a missing one fails.
        composeRule.onAllNodesWithText("Subscribe to watch this video").assertCountEquals(2)

        // Index 0 is the first Share button in semantics order, which belongs to the video whose
        // link is checked below.
        composeRule.onAllNodesWithContentDescription("Share")[0].performClick()
        // nextStartedActivity removes and returns the intent the activity most recently started,
        // so only one share action may come before it.
        val chooser = shadowOf(composeRule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // getParcelableExtra(String) is deprecated from API 33 on, but it still reads the wrapped
        // intent.
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://news.example.com/video-1", send.getStringExtra(Intent.EXTRA_TEXT))

        // Index 1 is the second Bookmark button, so the stored bookmark must be "video-2" and
        // nothing else.
        composeRule.onAllNodesWithContentDescription("Bookmark")[1].performClick()
        // A fresh repository instance reads back what the screen saved, so this checks stored data
        // rather than the screen's own state.
        val kept = BookmarkRepository(ApplicationProvider.getApplicationContext()).list("VIDEO")
        assertEquals(listOf("video-2"), kept.map { it.uniqueId })
    }
}
