package com.brilaria.chartiq.ui.chart.drawingtools.list.model

/**
 * MAIN tools are listed in the picker; OTHER ones (the measure tool) are reached elsewhere.
 */
enum class DrawingToolSection { MAIN, OTHER }
