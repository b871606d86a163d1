// Stands in for the ChartIQ SDK (a licensed WebView chart library no registry serves); it draws nothing.
package com.chartiq.sdk

import android.content.Context

/**
 * Holds the chart library URL and the context the SDK would load it with.
 */
class ChartIQHandler(val chartIQUrl: String, val context: Context) : ChartIQ
