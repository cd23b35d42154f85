/*
 * Invoked with a page index, copies that entry of the view model's article list and its bookmark
 * status into two states shared with the caller.
 */
package unnamed

import androidx.compose.runtime.MutableState
import com.sollario.livesdk.article.ArticlesItem
import com.sollario.livesdk.viewmodels.ArticleViewerViewModel

internal class ArticleListPageChangeHandler(
    private val viewModel: ArticleViewerViewModel,
    private val dataItem: MutableState<ArticlesItem?>,
    private val isBookmarked: MutableState<Boolean>
) : (Int) -> Unit {
    override fun invoke(page: Int) {
        dataItem.value = viewModel.articleList.value?.get(page)
        isBookmarked.value = viewModel.articleList.value?.get(page)?.bookmarkStatus!!
    }
}
