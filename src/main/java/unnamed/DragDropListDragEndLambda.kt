/*
 * Drag-end handler: clears the highlighted index to -1, lets the list state finish the drag
 * through onDragInterrupted, then persists the reordered followed list with the supplied Context.
 */
package unnamed

import android.content.Context
import androidx.compose.runtime.MutableIntState
import com.sollario.livesdk.ui.dragdrop.DragDropListState
import com.sollario.livesdk.viewmodels.TopicSelectorViewModel

internal class DragDropListDragEndLambda(
    private val dragDropListState: DragDropListState,
    private val topicSelectorViewModel: TopicSelectorViewModel,
    private val context: Context,
    private val draggedItem: MutableIntState
) : () -> Unit {
    override fun invoke() {
        draggedItem.intValue = -1
        dragDropListState.onDragInterrupted()
        topicSelectorViewModel.storeFollowedList(context)
    }
}
