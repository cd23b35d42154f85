/*
 * Tests the article viewer inside a NavHost that also has the gallery route. The article renders
 * as HTML loaded into a WebView. The test checks the page content, the hidden audio button,
 * swiping to the next article, bookmarking and the font slider's JavaScript call. Taps on links
 * are simulated by calling the web view client: an http link opens WebViewActivity and the gallery
 * link navigates to the gallery. The WebView is found by walking the activity's view tree, and the
 * shadow WebView records what was last loaded.
 */
package unnamed

import android.app.Application
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import com.app.parentapp.ContentServerRule
import com.sollario.livesdk.SollaRioSdk
import com.sollario.livesdk.activity.WebViewActivity
import com.sollario.livesdk.navigation.ImageGalleryScreen
import com.sollario.livesdk.navigation.Screens
import com.sollario.livesdk.util.getTimeAgo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Returns every WebView under a view, searching depth-first; a WebView's own children are not
 * searched.
 */
fun webViews(view: View): List<WebView> =
    if (view is WebView) listOf(view) else (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { webViews(g.getChildAt(it)) } }.orEmpty()

/** What a tap on the link in the page does: the web view's client is asked to load it. */
fun tapLink(view: WebView, link: String) =
    shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, object : WebResourceRequest {
        // The request looks like a user tap: main frame, with a gesture, GET, no redirect and no
        // headers.
        override fun getUrl() = Uri.parse(link)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    })

@RunWith(RobolectricTestRunner::class)
class ArticleViewerScreenTest {
    // A plain ComponentActivity hosts the content, so the test builds the whole screen itself.
    private val composeRule = createAndroidComposeRule<ComponentActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(ContentServerRule()).around(composeRule)

    // single fails if the view tree has no WebView or more than one.
    private fun webView() = webViews(composeRule.activity.window.decorView).single()

    // Waits until the single WebView's last loadDataWithBaseURL call has HTML containing the text.
    private fun waitForPage(text: String) = composeRule.waitUntil(5000) {
        webViews(composeRule.activity.window.decorView).singleOrNull()
            ?.let { shadowOf(it).lastLoadDataWithBaseURL?.data?.contains(text) } == true
    }

    private fun waitFor(text: String) = composeRule.waitUntil(5000) {
        composeRule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    // The web view client must be called on the main thread.
    private fun click(link: String) = composeRule.runOnUiThread { tapLink(webView(), link) }

    @Test
    fun articleFromTheFeedShowsAndActs() {
        composeRule.setContent {
            val nav = rememberNavController()
            NavHost(nav, "article") {
                // Opened by unique id: the index given is another article's.
                composable("article") {
                    ArticleViewerScreen("news-1", " ", "feed-news-1", 3, 0, 0, "News", "News", "Navigation", nav,
                        { json, index -> nav.navigate("${Screens.GalleryScreen.route}/$json/News/$index") }, {})
                }
                // The argument names must match what ImageGalleryScreen reads.
                composable("${Screens.GalleryScreen.route}/{imageJson}/{sectionname}/{imageIndex}") { ImageGalleryScreen() }
            }
        }
        waitForPage("Harbour bridge reopens after repairs")
        val html = shadowOf(webView()).lastLoadDataWithBaseURL.data
        // The HTML must contain the byline, the relative date and the image path.
        assertTrue(html, "Ana Ruiz" in html && getTimeAgo("2026-12-14T08:30:00") in html && "images/news-1.jpg" in html)
        // Audio is offered only to a reader who is logged in or subscribed.
        composeRule.onNodeWithContentDescription("headphones").assertDoesNotExist()

        // Swiping left moves to the next article in the section.
        composeRule.onRoot().performTouchInput { swipeLeft() }
        waitForPage("Council backs new cycle lanes")
        composeRule.waitUntil(5000) { SollaRioSdk.lastOpenedArticle?.guid == "news-2" }
        // The SDK records the swiped-to article and its index in the section, here 1.
        assertEquals(1, SollaRioSdk.lastOpenedArticle?.currentArticleIndex)

        // The bookmark button is described as "unbookmarked" until pressed; pressing it shows a
        // confirmation and stores the article.
        composeRule.onNodeWithContentDescription("unbookmarked").performClick()
        waitFor("Article bookmarked")
        assertTrue(SollaRioSdk.sollaRioSdkContainer.bookmarkRepository.list("ARTICLE").any { it.uniqueId == "news-2" })

        composeRule.onNodeWithContentDescription("font").performClick()
        // The font slider is set to 9 through its SetProgress action. The size change reaches the
        // page as a javascript: URL load with the factor 1.5.
        composeRule.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
            .performSemanticsAction(SemanticsActions.SetProgress) { it(9f) }
        composeRule.waitUntil(5000) { shadowOf(webView()).lastLoadedUrl == "javascript:multiplyFontSize(1.5)" }

        click("https://news.example.com/news-2")
        // The activity is started from the application context, so its shadow holds the intent.
        val started = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component?.className)
        assertEquals("https://news.example.com/news-2", started.getStringExtra(WebViewActivity.URL))

        click("app://gallery")
        waitFor("A lane on Quay Street")
        waitFor("1 / 1")
    }
}
