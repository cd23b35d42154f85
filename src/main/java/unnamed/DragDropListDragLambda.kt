/*
 * Per-move drag handler: consumes the pointer change, moves the dragged element by the offset, and
 * mirrors its index into the shared highlight state. It then launches or cancels an over-scroll
 * coroutine kept in overScrollJobState.
 */
package unnamed

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import com.sollario.livesdk.ui.dragdrop.DragDropListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class DragDropListDragLambda(
    private val dragDropListState: DragDropListState,
    private val draggedItem: MutableIntState,
    private val overScrollJobState: MutableState<Job?>,
    private val scope: CoroutineScope

) : (PointerInputChange, Offset) -> Unit {
    override fun invoke(change: PointerInputChange, offset: Offset) {
        change.consume()
        dragDropListState.onDrag(offset)

        // With no dragged item this falls back to -1, the same reset value the end and cancel
        // handlers use.
        draggedItem.intValue = dragDropListState.currentIndexOfDraggedItem ?: -1
        // Only one over-scroll loop runs at a time, so while it is active later moves skip the
        // over-scroll check.
        if (overScrollJobState.value?.isActive == true)
            return

        dragDropListState
            .checkForOverScroll()
            .takeIf { it != 0f }
            ?.let {
                overScrollJobState.value =
                    scope.launch {
                        dragDropListState.overScrollLoop(it)
                    }
            }
            ?: overScrollJobState.value?.cancel()
    }

}
