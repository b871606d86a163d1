/*
 * Renders one lazy-list row by looking up the socket item at the given index and drawing it
 * through LazyColumnCompose inside a box whose transparency follows the lap animation. The row
 * also receives the current open-trades response, its index, the trade view model and the
 * navigation controller.
 */
package com.brilaria.views.authorise.market

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.navigation.NavController
import com.brilaria.application.TradeViewModal
import com.brilaria.models.response.OpenTradesResponse
import com.brilaria.socket.SocketResponse

class QuickTradeItemContent(
    private val items: List<SocketResponse>,
    private val animatedLapAlpha: State<Float>,
    private val lapVisible: MutableState<Boolean>,
    private val tradeViewModal: TradeViewModal,
    private val navController: NavController,
    private val openTradeList: State<OpenTradesResponse>
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // Fades the row with the lap animation while it is visible
        val layout: GraphicsLayerScope.() -> Unit = remember(animatedLapAlpha) {
            { alpha = if (lapVisible.value) animatedLapAlpha.value else 0f }
        }
        // The layer block reads both states at draw time, so alpha changes redraw without
        // recomposing; a hidden lap makes the row fully invisible.
        Box(Modifier.graphicsLayer(layout)) {
            LazyColumnCompose(openTradeList.value,
                index, tradeViewModal, navController, item)
        }
    }
}
