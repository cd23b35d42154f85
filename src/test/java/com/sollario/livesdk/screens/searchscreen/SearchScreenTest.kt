/*
 * Drives the search screen the way a reader would: it replaces the field's text, presses the
 * button inside the field, and waits for a condition on the shown results. The test checks the
 * empty-result message, matches on words regardless of letter case, and narrowing by a category
 * chip. A click on a result must reach the screen's callback with the article's section, id,
 * category and JSON.
 */
package com.sollario.livesdk.screens.searchscreen

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.compose.rememberNavController
import com.app.parentapp.ContentServerRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchScreenTest {
    private val composeRule = createComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(ContentServerRule()).around(composeRule)

    /**
     * true once at least one node carries exactly this text.
     */
    private fun shown(text: String) = composeRule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    /**
     * Each search replaces the whole query and presses the clickable node that sits inside the
     * text field. Then it waits up to 5000 ms for the given condition.
     */
    private fun search(query: String, until: () -> Boolean) {
        composeRule.onNode(hasSetTextAction()).performTextReplacement(query)
        // Matches only a clickable whose ancestor accepts text input, which keeps other clickables
        // such as the category chips out of the match.
        composeRule.onNode(hasClickAction() and hasAnyAncestor(hasSetTextAction())).performClick()
        composeRule.waitUntil(5000, until)
    }

    @Test
    fun searchFiltersByWordsAndCategoryAndOpensAnArticle() {
        var clicked: List<String>? = null
        composeRule.setContent {
            // The callback's parameters arrive as section, json, id, category and are stored as
            // section, id, category, json, which is the order checked at the end.
            SearchScreen(rememberNavController()) { section, json, id, category -> clicked = listOf(section, id, category, json) }
        }

        // A query with no matches shows the message with the query in quotes.
        search("zebra") { shown("No results found for \"zebra\"") }

        // "Harbour" matches headlines that contain "harbour" in either letter case, from both news
        // and sport.
        search("Harbour") { shown("City win the harbour derby") }
        composeRule.onNodeWithText("Harbour bridge reopens after repairs").assertExists()
        composeRule.onNodeWithText("Derby report: City beat Rovers at the harbour ground").assertExists()
        composeRule.onNodeWithText("Harbour bridge open again: first cars cross at dawn").assertExists()
        // The budget article has no "harbour" in its text, so it is filtered out.
        composeRule.onNodeWithText("Council approves the city budget").assertDoesNotExist()
        composeRule.onNodeWithText("No results found", substring = true).assertDoesNotExist()

        // Selecting the Sport chip narrows the next search to that category.
        composeRule.onNodeWithText("Sport").performClick()
        // The lowercase query gives the same words; the wait ends once the news-only headline is
        // gone.
        search("harbour") { !shown("Harbour bridge reopens after repairs") }
        composeRule.onNodeWithText("City win the harbour derby").assertExists()
        // The page label of the sport result is shown.
        composeRule.onNodeWithText("Page 24").assertExists()

        composeRule.onNodeWithText("City win the harbour derby").performClick()
        composeRule.waitUntil(5000) { clicked != null }
        // The first three values are section "Football", id "sport-201" and category "Sport"; the
        // article JSON is checked separately.
        assertEquals(listOf("Football", "sport-201", "Sport"), clicked!!.take(3))
        // The JSON passed on carries the article's feed guid.
        assertEquals(true, "\"feedGuid\":\"feed-sport-1\"" in clicked!![3])
    }
}
