/*
 * Supplier that returns the pager's current page index each time it is invoked.
 */
package unnamed

import androidx.compose.foundation.pager.PagerState

internal class TopicSelectorCurrentPage(
    private val pagerState: PagerState
) : () -> Int {
    override fun invoke(): Int {
        return pagerState.currentPage
    }
}
