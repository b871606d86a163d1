package com.brilaria.chartiq.network.model

/**
 * The drawing-tool parameters the panel edits (colour, fill, line type and width), as the chart
 * reports them; null where the tool has none.
 */
data class PanelDrawingToolParameter(
    val color: String? = null,
    val fillColor: String? = null,
    val lineType: String? = null,
    val lineWidth: Int? = null
)
