/*
 * Begins a drag by copying the list state's dragging value into the shared dragged index, then
 * passing the touch offset to the list state.
 */
package com.sollario.livesdk.ui.audio

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.geometry.Offset
import com.sollario.livesdk.ui.dragdrop.DragDropListState

internal class DragStartHandler(
    private val dragDropListState: DragDropListState,
    private val draggedItem: MutableIntState
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        draggedItem.intValue = dragDropListState.dragging
        dragDropListState.onDragStart(offset)
    }
}
