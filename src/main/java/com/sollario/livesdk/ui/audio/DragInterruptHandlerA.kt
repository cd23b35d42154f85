/*
 * Handles an interrupted drag by resetting the dragged index to -1, meaning no item, and then
 * notifying the list state.
 */
package com.sollario.livesdk.ui.audio

import androidx.compose.runtime.MutableIntState
import com.sollario.livesdk.ui.dragdrop.DragDropListState

internal class DragInterruptHandlerA(
    private val dragDropListState: DragDropListState,
    private val draggedItem: MutableIntState
) : () -> Unit {
    override fun invoke() {
        draggedItem.intValue = -1
        dragDropListState.onDragInterrupted()
    }
}
