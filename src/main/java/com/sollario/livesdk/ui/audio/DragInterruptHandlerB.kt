/*
 * Ends an interrupted drag: the shared dragged index goes back to -1, and then the list state
 * handles the interruption.
 */
package com.sollario.livesdk.ui.audio

import androidx.compose.runtime.MutableIntState
import com.sollario.livesdk.ui.dragdrop.DragDropListState

internal class DragInterruptHandlerB(
    private val dragDropListState: DragDropListState,
    private val draggedItem: MutableIntState
) : () -> Unit {
    override fun invoke() {
        draggedItem.intValue = -1
        dragDropListState.onDragInterrupted()
    }
}
