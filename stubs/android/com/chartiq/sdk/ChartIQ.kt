// Stands in for the ChartIQ SDK (a licensed WebView chart library no registry serves); it draws nothing.
package com.chartiq.sdk

import android.content.Context
import android.view.View
import com.chartiq.sdk.model.TimeUnit
import com.chartiq.sdk.model.study.Study

/**
 * The chart the app is handed through TradeUtils.ChartSDKConfig.
 */
interface ChartIQ {
    /** The view the chart is drawn in. */
    val chartView: View

    fun setPeriodicity(period: Int, interval: String, timeUnit: TimeUnit)

    fun clearDrawing()

    /** Answers the studies the library offers. */
    fun getStudyList(callback: (List<Study>) -> Unit)

    fun addStudy(study: Study, forClone: Boolean)

    companion object {
        fun getInstance(chartIQUrl: String, context: Context): ChartIQHandler = ChartIQHandler(chartIQUrl, context)
    }
}
