/*
 * Drag-and-drop reorder callback for the followed topics: each call applies the move to the view
 * model's followingList and then posts an update event on the topic selector bus.
 */
package unnamed

import com.sollario.livesdk.bus.TopicSelectorEventBus
import com.sollario.livesdk.bus.event.TopicSelectorUpdateEvent
import com.sollario.livesdk.ui.dragdrop.move
import com.sollario.livesdk.viewmodels.TopicSelectorViewModel

internal class FollowingMoveAction(
    private val topicSelectorViewModel: TopicSelectorViewModel
) : (Int, Int) -> Unit {
    override fun invoke(from: Int, to: Int) {
        topicSelectorViewModel.followingList.move(from, to)
        // Posted after the move so that listeners react to the reordered list; the section and
        // unfollowed move handlers post no such event.
        TopicSelectorEventBus.sendTopicSelectorUpdateEvent(TopicSelectorUpdateEvent("UPDATED"))
    }
}
