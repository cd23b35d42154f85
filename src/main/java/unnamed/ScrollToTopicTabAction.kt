/*
 * Tab click callback bound to one fixed tab index. Each call launches a coroutine in the given
 * scope that runs scrollPagerToTab with that index, and invoke returns at once.
 */
package unnamed

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ScrollToTopicTabAction(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        scope.launch { scrollPagerToTab(pagerState,index) }
    }
}
