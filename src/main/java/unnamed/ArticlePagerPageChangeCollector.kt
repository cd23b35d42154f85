/*
 * Handles each new pager page. When the page holds an article other than the last opened one, it
 * records an article view. It then stores that article as the SDK's last opened article, updates
 * the view model's page index and forwards the page to the callback.
 */
package unnamed

import android.util.Log
import androidx.compose.runtime.State
import com.sollario.livesdk.LastArticle
import com.sollario.livesdk.SollaRioSdk
import com.sollario.livesdk.article.ArticlesItem
import com.sollario.livesdk.viewmodels.ArticleViewerViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class ArticlePagerPageChangeCollector(
    private val articles: State<List<ArticlesItem>?>,
    private val viewModel: ArticleViewerViewModel,
    private val navigationType: String,
    private val pageChanged: (Int) -> Unit
) : FlowCollector<Int> {
    override suspend fun emit(page: Int) {
        val article = articles.value?.get(page)

        if (article != null) {
            val lastArticle = SollaRioSdk.lastOpenedArticle

            if (lastArticle?.guid != article.uniqueID) {
                // pageIndex still holds the previous page here, so a different page counts as a
                // swipe. The same page is the opened article, tagged with the given navigation
                // type, or Navigation if that is blank.
                if (page != viewModel.pageIndex) {
                    viewModel.trackArticleView(article, "Swipe")
                } else {
                    viewModel.trackArticleView(article, navigationType.ifBlank { "Navigation" })
                }
            }

            val articlesData = LastArticle(
                article.uniqueID!!,
                viewModel.articleJson,
                article.articleFeedGuid ?: " ",
                sectionName = viewModel.sectionName,
                section = viewModel.sectionName,
                currentArticleIndex = page,
                viewModel.section,
                viewModel.subSection
            )
            viewModel.showSlider = false
            SollaRioSdk.lastOpenedArticle = articlesData
        }
        Log.d("ArticleViewer", "Page changed to $page")

        viewModel.pageIndex = page
        pageChanged(page)
    }
}
