/*
 * Drag-cancel handler: resets the highlighted index to -1 and ends the drag in the list state, but
 * unlike the drag-end handler it stores nothing.
 */
package unnamed

import androidx.compose.runtime.MutableIntState
import com.sollario.livesdk.ui.dragdrop.DragDropListState

internal class DragDropListDragInterruptLambda(
    private val dragDropListState: DragDropListState,
    private val draggedItem: MutableIntState
) : () -> Unit {
    override fun invoke() {
        draggedItem.intValue = -1
        dragDropListState.onDragInterrupted()
    }
}
