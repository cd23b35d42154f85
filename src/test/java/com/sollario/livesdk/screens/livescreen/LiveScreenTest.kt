/*
 * Runs LiveScreen inside MainActivity after loading the "demo" config and en_US translations.
 * Tapping an article reports its id and feed through the first callback. The first bookmark icon
 * stores the article in BookmarkRepository, and the World tab switches the feed. A lost network
 * passed to the registered connectivity callbacks brings up the offline message.
 */
package com.sollario.livesdk.screens.livescreen

import android.content.Context
import android.net.ConnectivityManager
import androidx.compose.ui.test.hasText
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.app.parentapp.ContentServerRule
import com.app.parentapp.MainActivity
import com.app.parentapp.usecase.GetAppTranslationsUsecase
import com.sollario.livesdk.SollaRioSdk
import com.sollario.livesdk.data.BookmarkRepository
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LiveScreenTest {
    private val composeRule = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(ContentServerRule()).around(composeRule)

    private fun waitFor(text: String) = composeRule.waitUntil(5000) {
        composeRule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun feedCardsShowAndAct() {
        val container = SollaRioSdk.sollaRioSdkContainer
        // Both flows are drained before composing, so the screen starts with config and
        // translations in place.
        runBlocking {
            container.getAppConfigUseCase("demo", 0).toList()
            GetAppTranslationsUsecase(container.contentApi)("en_US").toList()
        }
        // Records "id@feed" from each open request; the callback's other parameters are ignored.
        val opened = mutableListOf<String>()
        // setContent must run on the main thread; it replaces MainActivity's own content.
        composeRule.runOnUiThread {
            composeRule.activity.setContent { LiveScreen({ id, _, feed, _, _, _, _, _, _ -> opened += "$id@$feed" }, {}, {}) }
        }

        waitFor("Sport")
        waitFor("Harbour bridge reopens after repairs")
        composeRule.onNodeWithText("Harbour bridge reopens after repairs").performClick()
        composeRule.waitUntil(5000) { opened.isNotEmpty() }
        // Exactly one open, of article news-1 in feed feed-news-1.
        assertEquals(listOf("news-1@feed-news-1"), opened)

        composeRule.onAllNodesWithContentDescription("Bookmark")[0].performClick()
        waitFor("Article bookmarked")
        // A new repository over the application context must see the bookmark the screen saved.
        assertTrue(BookmarkRepository(ApplicationProvider.getApplicationContext()).isBookmarked("news-1"))

        // "World" may appear more than once, so the first match is clicked.
        composeRule.onAllNodesWithText("World")[0].performClick()
        waitFor("Leaders meet for climate summit")

        val context = ApplicationProvider.getApplicationContext<Context>()
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        composeRule.runOnUiThread {
            // Each callback Robolectric holds is told the active network was lost; the !! needs an
            // active network to exist.
            shadowOf(connectivity).networkCallbacks.forEach { it.onLost(connectivity.activeNetwork!!) }
        }
        waitFor("You are offline")
    }
}
