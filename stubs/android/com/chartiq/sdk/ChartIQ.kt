// Stands in for the ChartIQ SDK (a licensed WebView chart library no registry serves); it draws nothing.
package com.chartiq.sdk

import android.content.Context

/**
 * Holds the chart library URL and the application context the SDK would load it with.
 */
class ChartIQ private constructor(val chartIQUrl: String, val context: Context) {

    companion object {
        @JvmStatic
        fun getInstance(chartIQUrl: String, context: Context): ChartIQ = ChartIQ(chartIQUrl, context)
    }
}
