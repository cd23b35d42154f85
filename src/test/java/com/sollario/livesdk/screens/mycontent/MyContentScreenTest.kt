/*
 * Seeds three bookmarks through the live-screen view model: two articles and one video from two
 * feeds. It then shows MyContentScreen in a NavHost whose article route only prints the id and
 * feed it got. The Articles view must list the two articles but not the video. Removing a bookmark
 * hides the card, and tapping the "Bookmark removed" message brings it back. Listen sets the audio
 * helper's current item, the Videos view shows only the video, and tapping an article navigates
 * with its id and feed.
 */
package com.sollario.livesdk.screens.mycontent

import androidx.compose.material3.Text
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.app.parentapp.ContentServerRule
import com.app.parentapp.usecase.GetAppTranslationsUsecase
import com.sollario.livesdk.SollaRioSdk
import com.sollario.livesdk.appconfig.AppConfig
import com.sollario.livesdk.data.model.ArticleCardData
import com.sollario.livesdk.navigation.Screens
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyContentScreenTest {
    private val composeRule = createComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(ContentServerRule()).around(composeRule)

    private fun shown(text: String) = composeRule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    private fun waitFor(text: String) = composeRule.waitUntil(5000) { shown(text) }

    @Test
    fun feedBookmarksShowOpenAndComeBackOnUndo() {
        val container = SollaRioSdk.sollaRioSdkContainer
        // The view model is used outside any composition, only to change bookmark status.
        val feed = container.liveScreenViewModelFactory.create()
        fun bookmark(guid: String, id: String, type: String) = feed.changeArticleBookmarkStatus(
            container.contentApi.get("feed/$guid", Array<ArticleCardData>::class.java).first { it.uniqueId == id }, type
        )
        runBlocking { GetAppTranslationsUsecase(container.contentApi)("en_US").toList() }
        bookmark("feed-news-1", "news-1", "ARTICLE")
        bookmark("feed-news-1", "news-2", "ARTICLE")
        bookmark("feed-news-2", "world-2", "VIDEO")
        composeRule.setContent {
            val navController = rememberNavController()
            NavHost(navController, Screens.MyContentTab.route) {
                composable(Screens.MyContentTab.route) { MyContentScreen(navController, AppConfig()) }
                // The route must declare all ten arguments in this order for navigation from the
                // screen to match; the stub reads only id and feed.
                composable("${Screens.ArticleScreen.route}/{guid}/{feed}/{index}/{s}/{ss}/{name}/{category}/{id}/{type}") {
                    Text("Opened ${it.arguments?.getString("id")}@${it.arguments?.getString("feed")}")
                }
            }
        }

        waitFor("Harbour bridge reopens after repairs")
        waitFor("Council backs new cycle lanes")
        // The video bookmark stays out of the default articles view.
        assertEquals(false, shown("Watch: volcano erupts in the north"))

        // The icon is picked inside the card holding this title and scrolled into view before the
        // click.
        composeRule.onNode(hasContentDescription("Bookmark") and hasAnyAncestor(hasText("Council backs new cycle lanes"))).performScrollTo().performClick()
        waitFor("Bookmark removed")
        assertEquals(false, shown("Council backs new cycle lanes"))
        // Removal reaches the repository at once, not just the screen.
        assertEquals(false, container.bookmarkRepository.isBookmarked("news-2"))
        // Tapping the message undoes the removal, restoring both the card and the stored bookmark.
        composeRule.onNodeWithText("Bookmark removed").performClick()
        waitFor("Council backs new cycle lanes")
        assertEquals(true, container.bookmarkRepository.isBookmarked("news-2"))

        composeRule.onNode(hasContentDescription("Listen") and hasAnyAncestor(hasText("Council backs new cycle lanes"))).performScrollTo().performClick()
        // Listen makes this card the audio helper's current item.
        assertEquals("Council backs new cycle lanes", container.sdkAudioHelper.currentItem?.title)

        composeRule.onNodeWithText("Videos").performClick()
        waitFor("Watch: volcano erupts in the north")
        assertEquals(false, shown("Harbour bridge reopens after repairs"))

        composeRule.onNodeWithText("Articles").performClick()
        waitFor("Harbour bridge reopens after repairs")
        composeRule.onNodeWithText("Harbour bridge reopens after repairs").performClick()
        // The stub route shows the id and feed it received.
        waitFor("Opened news-1@feed-news-1")
    }
}
