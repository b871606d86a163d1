/*
 * Lays a header above a body so that vertical nested scrolling collapses the header before the
 * body scrolls, and expands it again before the body scrolls back. The NestedScrollConnection on
 * the Column takes each pre-scroll into headerOffset, clamped between minus the header's measured
 * height and 0, and hands the rest to the body. The header's layout modifier measures the header,
 * records its height and reports changes in dp to the view model. It then shrinks its own height
 * by the offset and shifts the content up. The connection and the layout pass share headerHeight
 * and headerOffset.
 */
package com.brilaria.components.layout

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import com.brilaria.application.TradeViewModal
import kotlin.math.roundToInt

/**
 * topHeader above tableBody. Scrolling the body up first slides the header away (up to its full
 * height), scrolling down brings it back before the body scrolls. The header's full height is
 * reported to tradeViewModal.updateHeightToScroll.
 */
@Composable
fun CollapsingLayout(
    tradeViewModal: TradeViewModal,
    topHeader: @Composable () -> Unit,
    tableBody: @Composable () -> Unit,
    modifier: Modifier = Modifier
) {
    val density = LocalDensity.current
    // Stays 0 until the first measure, so the clamp range is 0 to 0 and no scroll is consumed
    // before then.
    var headerHeight by remember { mutableIntStateOf(0) }
    var headerOffset by remember { mutableFloatStateOf(0f) }
    // Created once without keys; it still sees current values because it reads headerOffset and
    // headerHeight through their state delegates.
    val connection = remember {
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                val old = headerOffset
                // Example: height 200 and offset 0, then a drag with available.y of -50 gives an
                // offset of -50. A further -300 clamps the offset to -200.
                headerOffset = (headerOffset + available.y).coerceIn(-headerHeight.toFloat(), 0f)
                // Returns only the consumed part: from offset -180 with -50 available, the offset
                // becomes -200, -20 is returned and the body gets the other -30.
                return Offset(0f, headerOffset - old)
            }
        }
    }
    Column(modifier = modifier.nestedScroll(connection)) {
        Box(
            modifier = Modifier.clipToBounds().layout { measurable, constraints ->
                val placeable = measurable.measure(constraints)
                // Comparing first means the state write and the view model call happen once per
                // size change rather than on every measure pass.
                if (placeable.height != headerHeight) {
                    headerHeight = placeable.height
                    tradeViewModal.updateHeightToScroll(with(density) { placeable.height.toDp() })
                }
                // Example: height 200 and offset -50 report a height of 150; the coerce keeps the
                // height from going below 0.
                val shown = (placeable.height + headerOffset.roundToInt()).coerceAtLeast(0)
                // A negative y moves the content up, and clipToBounds hides the part above the
                // reduced bounds.
                layout(placeable.width, shown) { placeable.place(0, headerOffset.roundToInt()) }
            }
        ) { topHeader() }
        // Weight gives the body all remaining height, so the body grows as the header shrinks.
        Box(modifier = Modifier.weight(1f)) { tableBody() }
    }
}
