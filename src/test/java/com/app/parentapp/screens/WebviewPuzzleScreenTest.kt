/*
 * Runs the puzzle list against the SDK's puzzle screen inside a NavHost built in the test, on a
 * blank ComponentActivity. It loads the "demo" config first because the list reads
 * container.appConfig. It then opens a puzzle that has a URL, checking the route, the loaded URL
 * and the view hidden once the page finishes. It bookmarks that puzzle and goes back to check the
 * list icons. Last, it opens a puzzle without a URL, whose page arrives through
 * loadDataWithBaseURL. webView searches the view tree, since web views are not in the semantics
 * tree.
 */
package com.app.parentapp.screens

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.view.children
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.app.parentapp.ContentServerRule
import com.sollario.livesdk.SollaRioSdk
import com.sollario.livesdk.screens.puzzles.SollaRioPuzzleScreen
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebviewPuzzleScreenTest {
    /**
     * A blank host activity, so only the test's NavHost is shown.
     */
    private val composeRule = createAndroidComposeRule<ComponentActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(ContentServerRule()).around(composeRule)

    /**
     * Depth-first over the views, returning the first WebView found, or null when there is none.
     */
    private fun webView(view: View = composeRule.activity.window.decorView): WebView? =
        view as? WebView ?: (view as? ViewGroup)?.children?.firstNotNullOfOrNull { webView(it) }

    @Test
    fun listOpensAPuzzleThatBookmarks() {
        val container = SollaRioSdk.sollaRioSdkContainer
        // The flow is drained only for its side effect of filling container.appConfig, which the
        // !! at the first destination relies on.
        runBlocking { container.getAppConfigUseCase("demo", 0).toList() }
        lateinit var nav: NavHostController
        composeRule.setContent {
            nav = rememberNavController()
            // The puzzle routes as the SDK's graph has them.
            NavHost(nav, "webviewpuzzle") {
                composable("webviewpuzzle") { WebviewPuzzleScreen(container.appConfig!!, nav) }
                // With no puzzleId argument an empty id is passed.
                composable("puzzle/{puzzleId}") {
                    SollaRioPuzzleScreen(it.arguments?.getString("puzzleId") ?: "", context = LocalContext.current)
                }
                composable("puzzle/{puzzleId}/{puzzleUrl}") {
                    // Both arguments are required here; a missing one fails the test through !!.
                    val args = it.arguments!!
                    SollaRioPuzzleScreen(args.getString("puzzleId")!!, args.getString("puzzleUrl")!!, LocalContext.current)
                }
            }
        }

        composeRule.onNodeWithText("Word Search").assertExists()
        composeRule.onNodeWithText("Daily Crossword").performClick()
        // A puzzle with a URL takes the two-argument route.
        assertEquals("puzzle/{puzzleId}/{puzzleUrl}", nav.currentDestination?.route)
        // Lets the web view attach before the view tree is searched.
        composeRule.waitForIdle()
        val web = webView()!!
        assertEquals("https://puzzles.example.com/crossword", shadowOf(web).lastLoadedUrl)
        // Robolectric loads no page, so the page-finished callback is fired by hand on the main
        // thread.
        composeRule.runOnUiThread { shadowOf(web).webViewClient.onPageFinished(web, web.url) }
        // After the page finishes, the second child of the web view's parent is hidden.
        assertEquals(View.GONE, (web.parent as ViewGroup).getChildAt(1).visibility)

        composeRule.onNodeWithContentDescription("Action Bookmark").performClick().assertIsOn()
        composeRule.waitUntil(5000) { composeRule.onAllNodes(hasText("Puzzle bookmarked")).fetchSemanticsNodes().isNotEmpty() }

        composeRule.runOnUiThread { nav.popBackStack() }
        // Back on the list, only the first of the two puzzles shows its bookmark as on.
        composeRule.onAllNodesWithContentDescription("Action Bookmark")[0].assertIsOn()
        composeRule.onAllNodesWithContentDescription("Action Bookmark")[1].assertIsOff()

        // A puzzle without a URL shows its page from the content server.
        composeRule.onNodeWithText("Word Search").performClick()
        composeRule.waitUntil(5000) {
            // `== true` turns a missing web view or missing data into false, so the wait keeps
            // polling.
            webView()?.let { shadowOf(it).lastLoadDataWithBaseURL?.data?.contains("Find: NEWS") } == true
        }
    }
}
