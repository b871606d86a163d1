/*
 * Tracks how far the bottom bar is pushed, between 0 and its height, as content scrolls, mirrors
 * that value into the trade view model, and returns Offset.Zero so the child still receives the
 * whole scroll.
 */
package com.alvevik.ui.compose

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import com.brilaria.application.TradeViewModal

class MainScaffoldNestedScrollConnection(
    private val bottomBarOffsetHeightPx: MutableFloatState,
    private val bottomBarHeightPx: Float,
    private val tradeAppViewModel: TradeViewModal
) : NestedScrollConnection {
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        val delta = available.y
        // Negative y raises the offset: with height 56, offset 50 and delta -10, the value is 60,
        // which is clamped to 56.
        bottomBarOffsetHeightPx.floatValue = (bottomBarOffsetHeightPx.floatValue - delta)
            .coerceIn(0f, bottomBarHeightPx)

        tradeAppViewModel.updateGlobalDistance(bottomBarOffsetHeightPx.floatValue.toDouble())
        return Offset.Zero
    }
}
