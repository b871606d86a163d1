// Stands in for the ChartIQ SDK (a licensed WebView chart library no registry serves); it draws nothing.
package com.chartiq.sdk.model

enum class TimeUnit {
    MINUTE, HOUR, DAY, WEEK, MONTH
}
