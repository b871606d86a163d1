/*
 * Sealed chart screen states: a full view carrying a rotation flag, or simple portrait, with a
 * menu flag, and landscape.
 */
package com.brilaria.chartiq.ui.chart

sealed class ChartViewState {
    data class FullView(val afterRotation: Boolean) : ChartViewState()

    sealed class Simple : ChartViewState() {
        data class Portrait(val menuExpanded: Boolean) : Simple()

        object Landscape : Simple()
    }
}
