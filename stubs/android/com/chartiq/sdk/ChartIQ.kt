// Stands in for the ChartIQ SDK (a licensed WebView chart library no registry serves); it draws nothing.
package com.chartiq.sdk

import android.content.Context

/**
 * The chart the app is handed through TradeUtils.ChartSDKConfig.
 */
interface ChartIQ {

    companion object {
        fun getInstance(chartIQUrl: String, context: Context): ChartIQHandler = ChartIQHandler(chartIQUrl, context)
    }
}
