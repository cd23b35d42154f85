/*
 * Covers the podcast feed screen and the XML feed parser. The first test shows the feed in a
 * two-route NavHost. A click on an episode records the route the screen asked for and navigates
 * there. The test then checks the route's encoding, the player's content and the audio queue. The
 * second test parses a small inline feed with no server behind it.
 */
package com.sollario.livesdk.screens.podcast

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.app.parentapp.ContentServerRule
import com.sollario.livesdk.SollaRioSdk
import com.sollario.livesdk.media.AudioItem
import com.sollario.livesdk.util.XmlPodcastParserImpl
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class PodcastScreenTest {
    private val composeRule = createComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(ContentServerRule()).around(composeRule)

    /**
     * hasText with substring = true also matches nodes whose text only contains the given words,
     * for example a description inside a longer line.
     */
    private fun waitFor(text: String) =
        composeRule.waitUntil(5000) { composeRule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun feedListsEpisodesAndOneOpensInThePlayer() {
        // Robolectric's media player plays any source as a one-second sound.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        // last() suspends until the config flow completes and keeps only its final value, so the
        // config is loaded before the screen is composed.
        runBlocking { SollaRioSdk.sollaRioSdkContainer.getAppConfigUseCase("demo", 0).last() }
        // route records the last route that PodcastScreen passed to its click callback, so the
        // test can compare the exact encoded string.
        var route = ""
        composeRule.setContent {
            val navController = rememberNavController()
            NavHost(navController, "podcasts") {
                // The callback gets three values; only the first, the route, is used. It is saved
                // and then navigated to.
                composable("podcasts") { PodcastScreen { r, _, _ -> route = r; navController.navigate(r) } }
                // The three path arguments must line up with the segments of the route the screen
                // builds; a missing one falls back to an empty string.
                composable("podcast/{episodeId}/{podcastTitle}/{podcastImage}") { entry ->
                    val args = entry.arguments
                    PodcastPlayerScreen(args?.getString("episodeId") ?: "", args?.getString("podcastTitle") ?: "",
                        args?.getString("podcastImage") ?: "")
                }
            }
        }

        waitFor("Harbour bridge reopens")
        composeRule.onNodeWithText("The Daily Briefing").assertExists()
        // The durations appear inside longer text, so these lookups match by substring.
        composeRule.onNodeWithText("00:21:40", substring = true).assertExists()
        composeRule.onNodeWithText("00:18:05", substring = true).assertExists()

        composeRule.onNodeWithText("Council budget approved").performClick()
        waitFor("What the new city budget pays for.")
        // Each route argument is percent-encoded so it fits in one path segment. A space becomes
        // %20, and in the image URL ':' becomes %3A, '/' %2F, '?' %3F, '=' %3D and '&' %26. The
        // image URL's own slashes therefore cannot split the route.
        assertEquals("podcast/briefing-102/The%20Daily%20Briefing/" +
            "http%3A%2F%2F127.0.0.1%3A8321%2Fimages%2Fbriefing.jpg%3Fw%3D300%26h%3D300", route)
        composeRule.onNodeWithText("The Daily Briefing").assertExists()
        // The feed's other episode is gone, which shows the player route replaced the list screen.
        composeRule.onNodeWithText("Harbour bridge reopens").assertDoesNotExist()
        // The queue holds only the selected episode's audio URL, cast to AudioItem.
        val queued = SollaRioSdk.sollaRioSdkContainer.sdkAudioHelper.queue.map { (it as AudioItem).url }
        assertEquals(listOf("https://cdn.example.com/demo/podcasts/briefing-102.mp3"), queued)
    }

    @Test
    fun aChannelWithoutAnImageStillLeadsItsEpisodes() {
        // The channel has a title but no image, and neither item has an image.
        val feed = "<rss><channel><title>Morning</title><item><title>First</title></item><item><title>Second</title></item></channel></rss>"
        // The channel's title comes first in the parsed list, before its items in feed order.
        assertEquals(listOf("Morning", "First", "Second"), XmlPodcastParserImpl().parseFeed(feed).map { it.title })
    }
}
