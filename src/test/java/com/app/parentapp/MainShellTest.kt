/*
 * Robolectric tests that launch MainActivity against the local content server and check screens by
 * waiting for marker text. The first test starts at the shortcode screen and walks every tab, the
 * header icons, back presses and a search result whose article loads into a WebView. The second
 * composes AppNavHost directly and navigates to each route string. The third renders
 * BaseScreenContent with a reduced header. The helpers wait up to five seconds for semantics
 * nodes, or walk the classic View tree to find a ViewPager or WebView, which are not compose
 * nodes.
 */
package com.app.parentapp

import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.PaddingValues
import android.webkit.WebView
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import androidx.viewpager.widget.ViewPager
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModelProvider
import com.app.parentapp.navigation.AppNavHost
import com.app.parentapp.screens.basescreen.BaseScreenContent
import com.app.parentapp.viewmodels.SimpleBaseScreenViewModel
import com.sollario.livesdk.viewmodels.AudioSheetsViewModel
import com.sollario.livesdk.SollaRioSdk
import java.net.URLEncoder
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class MainShellTest {
    private val composeRule = createAndroidComposeRule<MainActivity>()

    /**
     * The server rule is outermost, so the server starts before the activity launches and stops
     * after it closes.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(ContentServerRule()).around(composeRule)

    /**
     * Searches the unmerged tree, so text inside merged clickable rows can be matched; gives up
     * after 5000 ms.
     */
    private fun shows(matcher: SemanticsMatcher) = composeRule.waitUntil(5000) {
        composeRule.onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * A substring match, so a marker may be part of longer text.
     */
    private fun shows(text: String) = shows(hasText(text, substring = true))

    /**
     * Collects the demo code's config flow to its last emission and requires its data; null data
     * throws before anything is composed.
     */
    private fun demoConfig() = runBlocking { SollaRioSdk.sollaRioSdkContainer.getAppConfigUseCase("demo", 0L).last().data!! }

    /**
     * ViewPager is a classic view, so it is looked for in the decor view's tree.
     */
    private fun showsPager() = composeRule.waitUntil(5000) { views(composeRule.activity.window.decorView).any { it is ViewPager } }

    /**
     * A depth-first list of a view and all its descendants, with parents before children.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun fromTheStartEveryTabAndTopBarIconOpensItsScreenAndBackReturns() {
        composeRule.onNodeWithText("Shortcode").performTextReplacement("demo")
        composeRule.onNodeWithText("Submit").performClick()
        // This headline shows that the demo code has loaded the home feed.
        shows("Harbour bridge reopens after repairs")
        // Each tab is clicked and its marker awaited in turn; the list ends on Live, so the
        // following steps start from the home feed.
        listOf(
            "Watch" to "Subscribe to watch this video", "Podcasts" to "The Daily Briefing", "Puzzles" to "Daily Crossword",
            "Guides" to "City guide", "Search" to "Past week", "My Content" to "Videos", "Settings" to "Manage subscription",
            "Live" to "Top Stories"
        ).forEach { (tab, marker) ->
            composeRule.onNodeWithText(tab).performClick()
            shows(marker)
        }
        composeRule.onNodeWithText("Editions").performClick()
        // Editions shows a ViewPager rather than compose text.
        showsPager()
        composeRule.onNodeWithText("Live").performClick()
        shows("Top Stories")

        // The header's left tab (settings) and right tab (topics, an inner screen with a back button).
        composeRule.onAllNodesWithContentDescription("", useUnmergedTree = true)[0].performClick()
        shows("Manage subscription")
        // Back goes through the activity's dispatcher on the UI thread, as a system back press
        // would.
        composeRule.runOnUiThread { composeRule.activity.onBackPressedDispatcher.onBackPressed() }
        shows("Top Stories")
        composeRule.onAllNodesWithContentDescription("", useUnmergedTree = true)[2].performClick()
        shows("Following")
        composeRule.onNodeWithContentDescription("Back").performClick()
        shows("Top Stories")

        // A search result opens its article.
        composeRule.onNodeWithText("Search").performClick()
        // The screen's only text-input node is found by its set-text action.
        composeRule.onNode(hasSetTextAction()).performTextReplacement("bridge")
        // Presses the clickable node nested inside that text field.
        composeRule.onNode(hasClickAction() and hasAnyAncestor(hasSetTextAction())).performClick()
        shows("Harbour bridge reopens after repairs")
        composeRule.onNodeWithText("Harbour bridge reopens after repairs").performClick()
        composeRule.waitUntil(5000) {
            // Passes once a WebView exists whose last loadDataWithBaseURL content contains the
            // headline; while no WebView exists, the check returns false and waiting continues.
            shadowOf(composeRule.activity.window.decorView.let { views(it) }.filterIsInstance<WebView>().firstOrNull() ?: return@waitUntil false)
                .lastLoadDataWithBaseURL?.data?.contains("Harbour bridge reopens after repairs") == true
        }
    }

    @Test
    fun everyRouteOfBothGraphsOpensItsScreen() {
        val activity = composeRule.activity
        // Loaded once before composing and shared by every route below.
        val config = demoConfig()
        // The host's media player plays any stream (a minute of audio).
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        lateinit var navController: NavHostController
        // navController is assigned during the first composition; waitForIdle below ensures that
        // has happened before any navigate call.
        activity.setContent {
            navController = rememberNavController()
            // SDKROUTE is the start route, which is also the first entry in the route list.
            AppNavHost("SDKROUTE", activity.supportFragmentManager, config, navController, PaddingValues(), false)
        }
        composeRule.waitForIdle()
        // URL-encoded so the slashes, quotes and braces inside stay within a single path segment
        // of the route.
        val images = URLEncoder.encode("""[{"image":"a.jpg","imageCaption":"Harbour at dawn"}]""", "UTF-8")
        val url = URLEncoder.encode("https://news.example.com/a", "UTF-8")
        // Each navigate runs on the UI thread, and a missing marker fails with the route attached
        // to the error.
        listOf(
            "SDKROUTE" to hasText("Top Stories"),
            "live/News/World" to hasText("World"),
            "play" to hasText("Subscribe to watch this video"),
            "mycontent" to hasText("Videos"),
            "settings/false/false/none/none/false" to hasText("Manage subscription"),
            "onboard" to hasText("Choose topics"),
            "search" to hasText("Past week"),
            "podcasts" to hasText("The Daily Briefing"),
            "podcast/briefing-102/The Daily Briefing/none" to hasText("Council budget approved"),
            "webviewpuzzle" to hasText("Word Search"),
            "puzzle/crossword" to hasText("Daily Crossword"),
            "feed/feed-news-1/Best of" to hasText("Harbour bridge reopens after repairs"),
            "customtab/Guides/${URLEncoder.encode("customtab/guides", "UTF-8")}/guides/1" to hasText("Match guide"),
            "article_screen/ /feed-news-1/0/0/0/News/Local/news-1/Navigation" to hasContentDescription("share"),
            "gallery/$images/News/0" to hasText("1 / 1"),
            "datacapture" to hasText("Register"),
            "topics" to hasText("Following"),
            "webviewloader/$url/Loading the page/Please wait" to hasText("Loading the page"),
        ).forEach { (route, marker) ->
            composeRule.runOnUiThread { navController.navigate(route) }
            runCatching { shows(marker) }.onFailure { throw AssertionError("Route $route", it) }
        }
        composeRule.runOnUiThread { navController.navigate("editions") }
        showsPager()
        composeRule.runOnUiThread { navController.navigate("webview/$url") }
        // For webview only the destination's pattern is checked, which shows the url argument's
        // placeholder.
        composeRule.waitUntil(5000) { navController.currentDestination?.route == "webview/{url}" }
    }

    @Test
    fun aHeaderWithoutHeightOrLeftTabStillShowsTheShell() {
        val activity = composeRule.activity
        val config = demoConfig()
        // The same AudioSheetsViewModel fills both audio parameters of BaseScreenContent.
        val audio = AudioSheetsViewModel(SollaRioSdk.sollaRioSdkContainer.sdkAudioHelper)
        activity.setContent {
            // The demo header is copied with no natural height and an empty left-tab list; a null
            // header stays null.
            BaseScreenContent(
                ViewModelProvider(activity)[SimpleBaseScreenViewModel::class.java], audio,
                config.copy(header = config.header?.copy(naturalheight = null, lefttab = emptyList())), rememberNavController(),
                false, false, activity.supportFragmentManager, false, "SDKROUTE", audio, true, mutableStateOf(false)
            )
        }
        // The home feed still renders with the reduced header.
        shows("Top Stories")
        // The right tab (topics) is the header's one icon.
        composeRule.onAllNodesWithContentDescription("", useUnmergedTree = true)[1].performClick()
        shows("Following")
    }
}
