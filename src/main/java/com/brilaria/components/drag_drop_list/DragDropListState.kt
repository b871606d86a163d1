package com.brilaria.components.drag_drop_list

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

@Composable
fun rememberDragDropListState(
    lazyListState: LazyListState = rememberLazyListState(),
    onMove: (Int, Int) -> Unit,
): DragDropListState = remember { DragDropListState(lazyListState = lazyListState, onMove = onMove) }

/**
 * Drag state of a LazyColumn whose rows are reordered by long-press dragging. While a row is
 * dragged, elementDisplacement is its offset from its current slot; passing the middle of a
 * neighbour calls onMove(from, to) and the dragged row takes the neighbour's index.
 */
class DragDropListState(val lazyListState: LazyListState, private val onMove: (Int, Int) -> Unit) {
    private var draggedDistance by mutableFloatStateOf(0f)
    private var initiallyDraggedElement by mutableStateOf<LazyListItemInfo?>(null)
    var currentIndexOfDraggedItem by mutableStateOf<Int?>(null)
        private set

    private val currentElement: LazyListItemInfo?
        get() = currentIndexOfDraggedItem?.let { index -> lazyListState.layoutInfo.visibleItemsInfo.firstOrNull { it.index == index } }

    val elementDisplacement: Float?
        get() = currentElement?.let { item -> (initiallyDraggedElement?.offset ?: 0) + draggedDistance - item.offset }

    fun onDragStart(offset: Offset) {
        lazyListState.layoutInfo.visibleItemsInfo
            .firstOrNull { item -> offset.y.toInt() in item.offset..(item.offset + item.size) }
            ?.also { currentIndexOfDraggedItem = it.index; initiallyDraggedElement = it }
    }

    fun onDragInterrupted() {
        draggedDistance = 0f
        currentIndexOfDraggedItem = null
        initiallyDraggedElement = null
    }

    fun onDrag(offset: Offset) {
        draggedDistance += offset.y
        val initial = initiallyDraggedElement ?: return
        val startOffset = initial.offset + draggedDistance
        val endOffset = initial.offset + initial.size + draggedDistance
        val current = currentElement ?: return
        val delta = endOffset - (current.offset + current.size)
        lazyListState.layoutInfo.visibleItemsInfo
            .filterNot { item -> item.offset + item.size < startOffset || item.offset > endOffset || current.index == item.index }
            .firstOrNull { item ->
                when {
                    delta > 0 -> endOffset > item.offset + item.size / 2
                    else -> startOffset < item.offset + item.size / 2
                }
            }
            ?.also { item ->
                currentIndexOfDraggedItem?.let { current -> onMove(current, item.index) }
                currentIndexOfDraggedItem = item.index
            }
    }

    /** How far to scroll while the dragged row is pushed past the list's top or bottom edge; 0 inside. */
    fun checkForOverScroll(): Float {
        val initial = initiallyDraggedElement ?: return 0f
        val startOffset = initial.offset + draggedDistance
        val endOffset = initial.offset + initial.size + draggedDistance
        return when {
            draggedDistance > 0 -> (endOffset - lazyListState.layoutInfo.viewportEndOffset).takeIf { it > 0 }
            draggedDistance < 0 -> (startOffset - lazyListState.layoutInfo.viewportStartOffset).takeIf { it < 0 }
            else -> null
        } ?: 0f
    }
}

/** Moves the element at from to index to, shifting the ones between. */
fun <T> MutableList<T>.move(from: Int, to: Int) {
    if (from == to) return
    add(to, removeAt(from))
}
