/*
 * Graphics layer block that marks the lap as visible and applies its animated alpha each time the
 * layer updates.
 */
package com.brilaria.views.authorise.market

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

private class LapGraphicsLayerBlock(
    private val lapVisible: MutableState<Boolean>,
    private val animatedLapAlpha: State<Float>
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(p1: GraphicsLayerScope) {
        val layer = p1
        lapVisible.value = true
        // Reading the animated state inside the layer block lets alpha changes update the layer
        // without recomposing the caller.
        layer.alpha = animatedLapAlpha.value
    }
}
