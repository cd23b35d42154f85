/*
 * Click callback that launches a coroutine in the given scope on each call, so the
 * scrollPagerToPage call runs there while invoke returns at once.
 */
package unnamed

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class FollowingTabAction(
    private val scope: CoroutineScope, private val pagerState: PagerState
) : () -> Unit {
    override fun invoke() {
        scope.launch { scrollPagerToPage(pagerState) }
    }
}
