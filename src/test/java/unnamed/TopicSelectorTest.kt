/*
 * Drives MainActivity's Compose content with Robolectric, with the Compose state `screen` choosing
 * between TopicSelector and LiveScreen, so one test can change topics on the selector and then
 * check the live screen. The RuleChain wraps the compose rule in ContentServerRule, so that rule's
 * setup runs before the activity starts and its teardown runs after it ends. The helpers read the
 * semantics tree. `show` swaps screens and waits for content, and `shown`, `top` and `left` look
 * up nodes by their whole text.
 */
package unnamed

import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import com.app.parentapp.ContentServerRule
import com.app.parentapp.MainActivity
import com.sollario.livesdk.SollaRioSdk
import com.sollario.livesdk.screens.livescreen.LiveScreen
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TopicSelectorTest {
    private val composeRule = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(ContentServerRule()).around(composeRule)

    /**
     * Read inside the content lambda set in the test, so each write recomposes that content.
     */
    private var screen by mutableStateOf("topics")

    /**
     * Goes through "" first, where the `when` matches nothing, so the old screen leaves the
     * composition and a fresh one is composed even when `name` is unchanged. It then waits up to 5
     * s for a "News" node and fails after that.
     */
    private fun show(name: String) {
        composeRule.runOnIdle { screen = "" }
        composeRule.runOnIdle { screen = name }
        composeRule.waitUntil(5000) { composeRule.onAllNodes(hasText("News")).fetchSemanticsNodes().isNotEmpty() }
    }

    private fun shown(text: String) = composeRule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    /**
     * Indexing [0] throws when no node carries the text, so the caller must know the text is
     * shown.
     */
    private fun top(text: String) = composeRule.onAllNodes(hasText(text)).fetchSemanticsNodes()[0].boundsInRoot.top

    /**
     * Used for the live screen, where topics are laid out side by side.
     */
    private fun left(text: String) = composeRule.onAllNodes(hasText(text)).fetchSemanticsNodes()[0].boundsInRoot.left

    @Test
    fun followUnfollowReorderAndSearch() {
        // toList waits for the flow to complete; appConfig must be set by then or the !! fails the
        // test.
        val container = SollaRioSdk.sollaRioSdkContainer
        runBlocking { container.getAppConfigUseCase("demo", 0).toList() }
        val config = container.appConfig!!
        composeRule.runOnUiThread {
            composeRule.activity.setContent {
                when (screen) {
                    "topics" -> TopicSelector(true, config)
                    "live" -> LiveScreen({ _, _, _, _, _, _, _, _, _ -> }, { screen = "topics" }, {})
                }
            }
        }

        show("topics")
        composeRule.onNodeWithText("Sport").performClick()
        show("live")
        // Tapping Sport on the selector must drop it from the live screen while Business stays.
        assertTrue(shown("Business") && !shown("Sport"))

        show("topics")
        composeRule.onNodeWithText("Topics").performClick()
        // "Topics" switches to a view listing Sport without News; tapping Sport there must bring
        // it back.
        composeRule.waitUntil(5000) { shown("Sport") && !shown("News") }
        composeRule.onNodeWithText("Sport").performClick()
        show("live")
        assertTrue(shown("Sport"))

        // Long-press News and drag it just past Business, in steps under the touch slop as a finger moves.
        show("topics")
        val row = top("Business") - top("News")
        composeRule.onNodeWithText("News").performTouchInput {
            down(center)
            advanceEventTime(viewConfiguration.longPressTimeoutMillis + 100)
            // Twelve moves of a tenth of the row each carry News 1.2 rows down, for example 120 px
            // when rows are 100 px apart, which is enough to land it below Business.
            repeat(12) { moveBy(Offset(0f, row / 10)) }
            up()
        }
        show("topics") // a new view model, reading the order from the device
        // The expected order is Business, News, Opinion, Sport from top to bottom, and the live
        // screen must match it left to right.
        assertTrue(top("Business") < top("News") && top("News") < top("Opinion") && top("Opinion") < top("Sport"))
        show("live")
        assertTrue(left("Business") < left("News"))

        show("topics")
        composeRule.onNodeWithText("Search").performClick()
        composeRule.onNode(hasSetTextAction()).performTextInput("spo")
        composeRule.waitUntil(5000) { shown("Sport") }
        // Each of the other three topics must be hidden by the "spo" filter.
        assertEquals(listOf(false, false, false), listOf("News", "Business", "Opinion").map(::shown))

        // With none followed, the live screen's no-topics message opens the selector.
        show("topics")
        listOf("Business", "News", "Opinion", "Sport").forEach { composeRule.onNodeWithText(it).performClick() }
        // Set directly rather than through `show`, whose wait for "News" would time out on a live
        // screen with no topics.
        composeRule.runOnIdle { screen = "live" }
        composeRule.waitUntil(5000) { shown("You are not following any topics") }
        composeRule.onNodeWithText("You are not following any topics").performClick()
        // Succeeds only once the LiveScreen callback has set `screen` back to "topics".
        composeRule.waitUntil(5000) { screen == "topics" }
    }
}
