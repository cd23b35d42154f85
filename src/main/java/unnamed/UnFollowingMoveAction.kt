/*
 * Reorder callback for the unfollowed topics: each call passes the from and to indices to the
 * list's move extension and posts no bus event.
 */
package unnamed

import com.sollario.livesdk.ui.dragdrop.move
import com.sollario.livesdk.viewmodels.TopicSelectorViewModel

internal class UnFollowingMoveAction(
    private val topicSelectorViewModel: TopicSelectorViewModel
) : (Int, Int) -> Unit {
    override fun invoke(from: Int, to: Int) {
        topicSelectorViewModel.unFollowingList.move(from, to)
    }
}
