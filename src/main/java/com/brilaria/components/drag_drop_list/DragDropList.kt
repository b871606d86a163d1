/*
 * Renders a list of Columns entries as rows that show a selection icon, a title, a subtitle and a
 * sort icon, and lets the user reorder them by dragging after a long press. One pointerInput on
 * the LazyColumn forwards drag start, movement, end and cancel to the state from
 * rememberDragDropListState, which receives onMove. Each row reads currentIndexOfDraggedItem and
 * elementDisplacement from that state to shift itself while it is dragged. Taps report the row's
 * index through onPress. Auto-scroll steps run in a coroutine kept in overscrollJob.
 */
package com.brilaria.components.drag_drop_list

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brilaria.R
import com.brilaria.components.color.AppColors
import com.brilaria.components.text.CustomText
import com.brilaria.views.authorise.market.columns.Columns
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Composable
fun DragDropList(
    items: List<Columns>,
    onMove: (Int, Int) -> Unit,
    onPress: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // Coroutines launched from this scope are cancelled when the composable leaves composition.
    val scope = rememberCoroutineScope()
    // Survives recomposition so that each drag event can check whether the previous auto-scroll
    // step is still running.
    var overscrollJob by remember { mutableStateOf<Job?>(null) }
    // The gesture handler and every row share this one state; onMove goes to the state and is
    // never called directly here.
    val dragDropListState = rememberDragDropListState(onMove = onMove)
    val filled = painterResource(R.mipmap.filled)
    val unFilled = painterResource(R.mipmap.empty)
    val sort = painterResource(R.mipmap.sort)


    LazyColumn(
        modifier = modifier.pointerInput(Unit) {
            // Dragging begins only after a long press, so ordinary swipes still scroll the list.
            // End and cancel are handled alike through onDragInterrupted.
            detectDragGesturesAfterLongPress(onDrag = { change, offset ->
                change.consume()
                dragDropListState.onDrag(offset)

                if (overscrollJob?.isActive == true)
                    return@detectDragGesturesAfterLongPress

                // Auto-scroll the list while the dragged item is pushed past its edge
                dragDropListState
                    .checkForOverScroll()
                    .takeIf { it != 0f }
                    ?.let {
                        // A nonzero overscroll amount, such as 12f, launches a single
                        // scrollBy(12f). While that job is active, later drag events only move the
                        // item and launch nothing. A zero result goes to the cancel branch
                        // instead.
                        overscrollJob = scope.launch {
                            // scrollBy suspends, so the job stays active until this scroll step
                            // ends, which is what the isActive check waits on.
                            dragDropListState.lazyListState.scrollBy(it)
                        }
                    } ?: run { overscrollJob?.cancel() }
            }, onDragStart = { offset -> dragDropListState.onDragStart(offset) }, onDragEnd = { dragDropListState.onDragInterrupted() }, onDragCancel = { dragDropListState.onDragInterrupted() })
        }.fillMaxSize(),
        state = dragDropListState.lazyListState
    ) {

        // No key is supplied, so index is both the value passed to onPress and the value compared
        // with the dragged index.
        itemsIndexed(items, contentType = { _, _ -> null }) { index, item ->

            val interaction = remember { MutableInteractionSource() }

            Column(
                modifier = Modifier
                    .clickable(interactionSource = interaction, indication = null) { onPress(index) }
                    .composed {
                        // Only the row at currentIndexOfDraggedItem gets elementDisplacement.
                        // Every other row, and a null displacement, falls back to 0f.
                        val offsetOrNull = if (dragDropListState.currentIndexOfDraggedItem == index) {
                            dragDropListState.elementDisplacement
                        } else {
                            null
                        }
                        // graphicsLayer moves the row only when it is drawn; its layout slot stays
                        // in place.
                        Modifier.graphicsLayer { translationY = offsetOrNull ?: 0f }
                    }
                    .fillMaxWidth(),

                ) {
                Row(verticalAlignment = Alignment.CenterVertically) {

                    // Selection chooses both the icon and its tint: a selected item gets the
                    // filled icon tinted with the theme color.
                    val result = if (item.isSelected) filled else unFilled
                    val tint = if (item.isSelected) AppColors.Factory.theme else AppColors.Factory.txt_grey


                    Image(modifier = Modifier.height(18.dp).width(18.dp), painter = result, contentDescription = "", colorFilter = ColorFilter.tint(tint))
                    Spacer(modifier = Modifier.padding(start = 10.dp))
                    Column(Modifier.weight(1f)) {
                        CustomText(item.title, fontSize = 16.sp, fontWeight = FontWeight(500))
                        // The subtitle is the title, then a space, then the localized trade_value
                        // string.
                        CustomText(item.title + " " + stringResource(R.string.trade_value), color = colorResource(R.color.secondary_text_dark), fontSize = 12.sp, fontWeight = FontWeight(500))
                    }
                    // The sort icon has no gesture handler of its own; dragging is detected on the
                    // whole list.
                    Image(modifier = Modifier.height(24.dp).width(24.dp), painter = sort, contentDescription = "")
                }
                HorizontalDivider(
                    modifier = Modifier.padding(vertical = 10.dp),
                    color = if (isSystemInDarkTheme()) colorResource(R.color.nine_dark_color) else colorResource(R.color.nine_dark_color)
                )
            }
            // This spacer sits outside the clickable Column, so the gap below a row does not
            // trigger onPress and does not move with a dragged row.
            Spacer(modifier = Modifier.height(10.dp))
        }
    }
}
