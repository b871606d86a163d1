/*
 * Exposes the ChartIQ instance held in TradeUtils.ChartSDKConfig, reading it afresh on every call.
 */
package com.brilaria.chartiq.ui.chart

import com.chartiq.sdk.ChartIQ
import com.brilaria.utils.TradeUtils

internal object ChartIqProvider : () -> ChartIQ {
    override fun invoke(): ChartIQ {
        return TradeUtils.ChartSDKConfig.chartIQ
    }
}
