/*
 * Tests ArticlePageViewModel's HTML building from an article. The first test fills a whole page
 * template for an article without images. The second reaches the private processHtml by reflection
 * to show that a placeholder in a different letter case is still filled. The view model comes from
 * the SDK container, and the content server rule is active for both tests.
 */
package com.sollario.livesdk.viewmodels

import com.app.parentapp.ContentServerRule
import com.sollario.livesdk.SollaRioSdk
import com.sollario.livesdk.article.ArticlesItem
import com.sollario.livesdk.util.getTimeAgo
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ArticlePageViewModelTest {
    @get:Rule
    val server = ContentServerRule()

    /**
     * Both tests share one view model created from the container's factory.
     */
    private val viewModel = SollaRioSdk.sollaRioSdkContainer.articlePageViewModelFactory.create()
    /**
     * images is empty, which is the case where image and caption placeholders must still be dealt
     * with.
     */
    private val article = ArticlesItem(headline = "Harbour bridge reopens", publishDateTime = "2026-12-14T08:30:00", images = emptyList())

    @Test
    fun anArticleWithoutImagesFillsTheRestOfTheTemplate() {
        val html = runBlocking { viewModel.pageHtml(article, "", "News") }
        // html is passed as the failure message, so a failing run prints the page; the caption
        // placeholder must not be left in it.
        assertTrue(html, "Harbour bridge reopens" in html && "{{{Articles.Caption.1}}}" !in html)
    }

    @Test
    fun aPlaceholderInAnotherLetterCaseIsFilled() {
        // processHtml is private, so it is looked up by its three parameter types and made
        // accessible before it is invoked.
        val processHtml = ArticlePageViewModel::class.java
            .getDeclaredMethod("processHtml", String::class.java, ArticlesItem::class.java, TemplateData::class.java)
            .apply { isAccessible = true }
        // The call runs on its own thread and is awaited for at most five seconds, so a call that
        // never returns fails with a timeout instead of hanging the run.
        val filled = FutureTask { processHtml.invoke(viewModel, "<p>{{{article.date}}}</p>", article, null) as String }
        Thread(filled).start()
        // The lowercase "article.date" is filled with the same relative age getTimeAgo gives for
        // the publish date.
        assertEquals("<p>${getTimeAgo("2026-12-14T08:30:00")}</p>", filled.get(5, TimeUnit.SECONDS))
    }
}
