package com.brilaria.chartiq.ui.chart.panel.model

import androidx.annotation.DrawableRes

/** One icon of the drawing-tool panel; the selected one is highlighted. */
data class InstrumentItem(
    @DrawableRes val iconRes: Int,
    val isSelected: Boolean = false
)
