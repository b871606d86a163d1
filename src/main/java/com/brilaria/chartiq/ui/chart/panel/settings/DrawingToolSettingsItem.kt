package com.brilaria.chartiq.ui.chart.panel.settings

import java.io.Serializable

/**
 * One row of the drawing-tool settings screen. Deviation is the row passed on to the deviation
 * screen (argDeviation of ChartFragmentDirections / DrawingToolSettingsFragmentArgs).
 */
sealed class DrawingToolSettingsItem : Serializable {
    data class Deviation(val title: String = "") : DrawingToolSettingsItem()
}
