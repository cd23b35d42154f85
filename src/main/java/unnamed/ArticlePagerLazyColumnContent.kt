package unnamed

import androidx.compose.foundation.lazy.LazyListScope
import com.sollario.livesdk.viewmodels.ArticleViewerViewModel

/**
 * Builds one pager page from the pager index, which goes to ArticlePage.
 */
internal class ArticlePagerLazyColumnContent(
    private val viewModel: ArticleViewerViewModel,
    private val page: Int
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item {
            // Each pager page is a lazy column holding a single item with the article page
            ArticlePage(viewModel, page)
        }
    }
}
