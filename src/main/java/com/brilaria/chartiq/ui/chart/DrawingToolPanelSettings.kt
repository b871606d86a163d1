/*
 * Groups one SDK drawing tool with an optional, nullable panel parameter and a list of instrument
 * items into a single value.
 */
package com.brilaria.chartiq.ui.chart

import com.chartiq.sdk.model.drawingtool.DrawingTool
import com.brilaria.chartiq.network.model.PanelDrawingToolParameter
import com.brilaria.chartiq.ui.chart.panel.model.InstrumentItem

data class DrawingToolPanelSettings(
    val drawingTool: DrawingTool,
    val parameter: PanelDrawingToolParameter?,
    val instrumentItems: List<InstrumentItem>
)
