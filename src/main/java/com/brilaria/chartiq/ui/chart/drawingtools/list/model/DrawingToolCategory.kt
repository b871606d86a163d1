package com.brilaria.chartiq.ui.chart.drawingtools.list.model

/**
 * The group a drawing tool is listed under in the tool picker (see DrawingTools).
 */
enum class DrawingToolCategory { NONE, TEXT, MARKINGS, STATISTICS, LINES, TECHNICALS, FIBONACCI }
