package com.sollario.livesdk.ui.dragdrop

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.delay

@Composable
fun rememberDragDropListState(
    lazyListState: LazyListState = rememberLazyListState(),
    onMove: (Int, Int) -> Unit
): DragDropListState = remember { DragDropListState(lazyListState, onMove) }

/** Long-press drag of a LazyColumn row: onMove(from, to) runs each time the row passes another. */
class DragDropListState(val lazyListState: LazyListState, private val onMove: (Int, Int) -> Unit) {
    private var draggedDistance by mutableFloatStateOf(0f)
    private var initiallyDraggedElement by mutableStateOf<LazyListItemInfo?>(null)

    var currentIndexOfDraggedItem by mutableStateOf<Int?>(null)
        private set

    /** The dragged row's index, -1 when none. */
    val dragging: Int get() = currentIndexOfDraggedItem ?: -1

    private val visibleItems get() = lazyListState.layoutInfo.visibleItemsInfo
    private val currentElement get() = visibleItems.firstOrNull { it.index == currentIndexOfDraggedItem }

    /** How far the dragged row is drawn from its laid-out place. */
    val elementDisplacement: Float?
        get() = currentElement?.let { (initiallyDraggedElement?.offset ?: 0) + draggedDistance - it.offset }

    fun onDragStart(offset: Offset) {
        visibleItems.firstOrNull { offset.y.toInt() in it.offset..(it.offset + it.size) }?.also {
            currentIndexOfDraggedItem = it.index
            initiallyDraggedElement = it
        }
    }

    fun onDragInterrupted() {
        draggedDistance = 0f
        currentIndexOfDraggedItem = null
        initiallyDraggedElement = null
    }

    fun onDrag(offset: Offset) {
        draggedDistance += offset.y
        val initial = initiallyDraggedElement ?: return
        val current = currentElement ?: return
        val start = initial.offset + draggedDistance
        val end = start + initial.size
        val delta = start - current.offset
        visibleItems
            .filterNot { it.offset + it.size < start || it.offset > end || it.index == current.index }
            .firstOrNull { if (delta > 0) end > it.offset + it.size else start < it.offset }
            ?.also {
                onMove(current.index, it.index)
                currentIndexOfDraggedItem = it.index
            }
    }

    /** Distance the dragged row sticks out past the viewport's edge, 0 when inside. */
    fun checkForOverScroll(): Float {
        val initial = initiallyDraggedElement ?: return 0f
        val start = initial.offset + draggedDistance
        val end = start + initial.size
        val info = lazyListState.layoutInfo
        return when {
            draggedDistance > 0 -> (end - info.viewportEndOffset).coerceAtLeast(0f)
            draggedDistance < 0 -> (start - info.viewportStartOffset).coerceAtMost(0f)
            else -> 0f
        }
    }

    /** Scrolls a frame at a time while the row stays past the edge and the list can still move. */
    suspend fun overScrollLoop(distance: Float) {
        var step = distance
        while (step != 0f && lazyListState.scrollBy(step) != 0f) {
            delay(16)
            step = checkForOverScroll()
        }
    }
}

fun <T> MutableList<T>.move(from: Int, to: Int) {
    if (from != to) add(to, removeAt(from))
}
