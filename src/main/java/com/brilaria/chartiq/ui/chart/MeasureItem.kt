/*
 * Pairs a required new value with an optional, nullable old value.
 */
package com.brilaria.chartiq.ui.chart

data class MeasureItem(
    val oldValue: String?,
    val newValue: String
)
