package com.brilaria.chartiq.ui.settings.language

import java.io.Serializable

/**
 * A chart language: its locale code and the name shown on the language selection screen.
 */
data class ChartIQLanguage(val code: String = "en-US", val title: String = "") : Serializable
