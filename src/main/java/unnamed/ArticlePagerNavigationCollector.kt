/*
 * Turns screen events into navigation for the article pager. An in-section event animates the
 * existing pager to the event's index. A most-read event pushes a new article route built from the
 * event's fields. Any other event is ignored.
 */
package unnamed

import androidx.compose.foundation.pager.PagerState
import androidx.navigation.NavController
import com.sollario.livesdk.navigation.Screens
import com.sollario.livesdk.presentation.ScreenEvents
import kotlinx.coroutines.flow.FlowCollector

internal class ArticlePagerNavigationCollector(
    private val pagerState: PagerState,
    private val navController: NavController
) : FlowCollector<ScreenEvents> {
    override suspend fun emit(value: ScreenEvents) {
        when (value) {
            is ScreenEvents.NavigateToInSectionArticle -> {
                pagerState.animateScrollToPage(
                    value.index
                )
            }

            is ScreenEvents.NavigateToMostReadArticle -> {
                // A blank id becomes a single space so its route segment is never empty and the
                // later segments keep their places.
                val uniqueId = if (value.uniqueId.isBlank()) " " else value.uniqueId
                navController.navigate(
                    "${Screens.ArticleScreen.route}/${value.articleId}/${value.feedGuid}/${value.index}" +
                        "/${value.section}/${value.subsection}/${value.sectionName}/${value.category}" +
                        "/$uniqueId/Navigation"
                )
            }

            else -> {}
        }

    }
}
