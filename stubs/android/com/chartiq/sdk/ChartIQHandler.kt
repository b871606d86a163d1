// Stands in for the ChartIQ SDK (a licensed WebView chart library no registry serves); it draws nothing.
package com.chartiq.sdk

import android.content.Context
import android.view.View
import com.chartiq.sdk.model.TimeUnit
import com.chartiq.sdk.model.study.Study

/**
 * Holds the chart library URL and the context the SDK would load it with.
 */
class ChartIQHandler(val chartIQUrl: String, val context: Context) : ChartIQ {
    override val chartView: View by lazy { View(context) }
    /** The studies the library offers (a few of ChartIQ's own). */
    private val available = listOf("Moving Average", "RSI", "MACD", "Bollinger Bands", "Stochastics").map { Study(it) }
    /** The studies added to the chart. */
    val studies = mutableListOf<Study>()
    var periodicity: Triple<Int, String, TimeUnit>? = null
        private set

    override fun setPeriodicity(period: Int, interval: String, timeUnit: TimeUnit) {
        periodicity = Triple(period, interval, timeUnit)
    }

    override fun clearDrawing() {}

    override fun getStudyList(callback: (List<Study>) -> Unit) = callback(available)

    override fun addStudy(study: Study, forClone: Boolean) {
        studies.add(study)
    }
}
