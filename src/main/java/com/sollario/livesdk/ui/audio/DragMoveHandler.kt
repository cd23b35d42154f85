/*
 * Handles each drag movement in a reorderable list by moving the dragged item and recording its
 * index. It starts an overscroll loop when the list state reports a nonzero delta.
 */
package com.sollario.livesdk.ui.audio

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import com.sollario.livesdk.ui.dragdrop.DragDropListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class DragMoveHandler(
    private val dragDropListState: DragDropListState,
    private val draggedItem: MutableIntState,
    private val overScrollJob: MutableState<Job?>,
    private val scope: CoroutineScope
) : (PointerInputChange, Offset) -> Unit {
    override fun invoke(change: PointerInputChange, offset: Offset) {
        // Consuming the change keeps other pointer handlers from acting on this movement.
        change.consume()
        dragDropListState.onDrag(offset)
        draggedItem.intValue = dragDropListState.currentIndexOfDraggedItem ?: -1

        // While an overscroll job runs, no new one is launched, so only one scroll loop is active
        // at a time.
        if (overScrollJob.value?.isActive == true) return
        dragDropListState
            .checkForOverScroll()
            .takeIf { it != 0f }
            ?.let { overScrollDelta ->
                overScrollJob.value = scope.launch {
                    dragDropListState.overScrollLoop(overScrollDelta)
                }
            }
            ?: run { overScrollJob.value?.cancel() }
    }
}
