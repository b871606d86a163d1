package com.brilaria.chartiq.ui.settings.chartstyle

import java.io.Serializable

/**
 * A chart style (type name and its icon) offered on the style selection screen.
 */
data class ChartTypeItem(val name: String = "", val iconRes: Int = 0) : Serializable
