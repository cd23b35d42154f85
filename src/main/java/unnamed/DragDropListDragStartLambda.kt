/*
 * Drag-start handler: records the list state's dragging value as the highlighted index, then hands
 * the touch offset to onDragStart.
 */
package unnamed

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.geometry.Offset
import com.sollario.livesdk.ui.dragdrop.DragDropListState

internal class DragDropListDragStartLambda(
    private val dragDropListState: DragDropListState,
    private val draggedItem: MutableIntState
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        draggedItem.intValue = dragDropListState.dragging
        dragDropListState.onDragStart(offset)
    }
}
