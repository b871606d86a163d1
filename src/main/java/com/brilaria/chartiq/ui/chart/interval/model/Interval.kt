package com.brilaria.chartiq.ui.chart.interval.model

import com.chartiq.sdk.model.TimeUnit

/**
 * One chart time frame, e.g. Interval(1, 1, TimeUnit.DAY). Stored as JSON under "INTERVAL", so the
 * field names must stay.
 */
data class Interval(
    val duration: Int,
    val period: Int,
    val timeUnit: TimeUnit,
    val isSelected: Boolean = false
)
