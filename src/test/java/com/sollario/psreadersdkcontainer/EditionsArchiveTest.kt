/*
 * Renders the editions archive in the main activity using the demo config fetched from the content
 * API, then finds the ViewPager in the view tree. Each page is shown in turn and must host a
 * fragment of the expected type listing the expected editions. On the first page, a locked edition
 * shows a subscriber toast and starts nothing. A readable edition starts EditionPagesActivity with
 * its guid. Views are found by walking the window's view tree, because the archive is built from
 * fragments and classic views.
 */
package com.sollario.psreadersdkcontainer

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.viewpager.widget.ViewPager
import com.app.parentapp.ContentServerRule
import com.app.parentapp.MainActivity
import com.app.parentapp.screens.EditionsView
import com.app.parentapp.waitIdlingMainLooper
import com.sollario.livesdk.SollaRioSdk
import com.sollario.livesdk.appconfig.AppConfig
import com.sollario.psreadersdkcontainer.adapter.EditionTabArchiveAdapter
import com.sollario.psreadersdkcontainer.ui.edition.EditionPagesActivity
import com.sollario.psreadersdkcontainer.ui.fragment.publication.FeedEditionPublication
import com.sollario.psreadersdkcontainer.ui.fragment.publication.ReplicaEditionPublication
import com.sollario.psreadersdkcontainer.ui.fragment.publication.ReplicaPublicationGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class EditionsArchiveTest {
    private val composeRule = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(ContentServerRule()).around(composeRule)

    /**
     * Flattens a view tree depth-first, listing each parent before its children.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /**
     * Collects the non-empty TextView texts under a view in tree order.
     */
    private fun titles(grid: View) = views(grid).filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotEmpty() }

    @Test
    fun eachPublicationHasItsArchivePageAndOnlyReadableEditionsOpen() {
        val activity = composeRule.activity
        // The config is fetched straight from the content API rather than through the app config
        // flow.
        val config = SollaRioSdk.sollaRioSdkContainer.contentApi.get("appconfig/demo", AppConfig::class.java)
        activity.setContent { EditionsView(config, activity.supportFragmentManager) }
        // The pager is created after composition, so the test waits until it appears in the tree.
        composeRule.waitUntil(5000) { views(activity.window.decorView).any { it is ViewPager } }
        val pager = views(activity.window.decorView).filterIsInstance<ViewPager>().single()
        assertEquals(3, pager.adapter!!.count)

        // For each pager page: the fragment class that must host it and the texts it must list in
        // order. Edition titles are paired with dates, and groups are paired with publication
        // names.
        val expected = listOf(
            FeedEditionPublication::class.java to listOf("Tuesday edition", "2026-12-15", "Monday edition", "2026-12-14"),
            ReplicaPublicationGroup::class.java to listOf("The Daily", "The Daily", "The Weekly", "The Weekly"),
            ReplicaEditionPublication::class.java to listOf("Weekend edition", "2026-12-12")
        )
        // Selects a page and waits until its fragment shows the expected titles, then checks the
        // fragment's class and returns its view.
        fun showPage(page: Int): View {
            val (type, editions) = expected[page]
            pager.currentItem = page
            // The adapter's publication for this page is the key that identifies the fragment
            // showing it.
            val publication = (pager.adapter as EditionTabArchiveAdapter).contents[page]
            // The search uses ReplicaEditionPublication, so all three expected classes must be
            // that type or its subclasses.
            fun fragment() = activity.supportFragmentManager.fragments
                .filterIsInstance<ReplicaEditionPublication>().firstOrNull { it.publicationModel == publication }
            // The fragments resume on the main looper.
            composeRule.waitIdlingMainLooper(5000) { fragment()?.view?.let(::titles) == editions }
            assertEquals(type, fragment()!!.javaClass)
            return fragment()!!.requireView()
        }
        // Each page must load its own archive.
        expected.indices.forEach { showPage(it) }

        // Going back to page 0 yields the daily views used for the clicks below.
        val daily = views(showPage(0)).filterIsInstance<TextView>()
        // The click goes to the title's parent, the row that handles clicks.
        daily.first { it.text == "Monday edition" }.let { (it.parent as View).performClick() }
        // A locked edition starts no activity and only shows the toast.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals("This edition is for subscribers.", ShadowToast.getTextOfLatestToast())

        daily.first { it.text == "Tuesday edition" }.let { (it.parent as View).performClick() }
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(EditionPagesActivity::class.java.name, opened.component?.className)
        // The readable edition is opened by its guid.
        assertEquals("daily-2026-12-15", opened.getStringExtra(EditionPagesActivity.EXTRA_GUID))
    }
}
