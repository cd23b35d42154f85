/*
 * Opens the edition pages activity by guid, waits for a given page title and runs checks while the
 * activity is alive. The test checks page order and bookmarking. It then closes the reader
 * database and runs SDK init again, like a restart. It reopens two editions to show the bookmark
 * was kept, is shown once in another edition, and can be removed. Bookmarks live in the reader
 * database, so they outlast the re-init.
 */
package com.sollario.psreadersdkcontainer

import android.app.Application
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.app.parentapp.ContentServerRule
import com.sollario.livesdk.SollaRioSdk
import com.sollario.psreadersdkcontainer.ui.edition.EditionPagesActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EditionPagesTest {
    /**
     * An empty compose rule starts no activity; ActivityScenario launches the activity, and the
     * rule only finds its composition.
     */
    private val composeRule = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(ContentServerRule()).around(composeRule)

    /**
     * use closes the scenario when the block ends, so each open starts a fresh activity.
     */
    private fun open(guid: String, loaded: String, check: () -> Unit) {
        val app = ApplicationProvider.getApplicationContext<Application>()
        ActivityScenario.launch<EditionPagesActivity>(
            Intent(app, EditionPagesActivity::class.java).putExtra(EditionPagesActivity.EXTRA_GUID, guid)
        ).use {
            composeRule.waitUntil(5000) { count(loaded) > 0 }
            check()
        }
    }

    private fun count(text: String) = composeRule.onAllNodesWithText(text).fetchSemanticsNodes().size

    @Test
    fun pagesShowInPageOrderAndBookmarksOutliveARestart() {
        open("daily-2026-12-15", "Sport") {
            // Texts are read in semantics tree order and filtered to the three page names, so
            // their order is page order.
            val texts = composeRule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text)).fetchSemanticsNodes()
                .map { it.config[SemanticsProperties.Text].joinToString() }
            assertEquals(listOf("Front page", "World", "Sport"), texts.filter { it in setOf("Front page", "World", "Sport") })
            // The second bookmark button belongs to the "World" page.
            composeRule.onAllNodesWithContentDescription("Bookmark page")[1].performClick()
            // The page, this edition's bookmarks, all bookmarks.
            composeRule.waitUntil(5000) { count("World") == 3 }
        }

        // The database is closed before init runs again, so the reopened screens read what was
        // stored.
        SollaRioSdk.sollaRioSdkContainer.readerDatabase.close()
        SollaRioSdk.init(ApplicationProvider.getApplicationContext())

        // In the weekly edition "World" shows only once, where the daily edition showed it three
        // times.
        open("weekly-2026-12-12", "Cover") { assertEquals(1, count("World")) }
        open("daily-2026-12-15", "Sport") {
            // After the restart the daily edition again shows "World" three times, so the bookmark
            // was kept.
            assertEquals(3, count("World"))
            composeRule.onNodeWithContentDescription("Remove page bookmark").performClick()
            // After removal only the page itself still shows "World".
            composeRule.waitUntil(5000) { count("World") == 1 }
        }
    }
}
