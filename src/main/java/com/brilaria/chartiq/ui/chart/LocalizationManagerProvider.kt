/*
 * Exposes the LocalizationManager kept in TradeUtils.ChartSDKConfig, reading the field afresh each
 * time it is invoked.
 */
package com.brilaria.chartiq.ui.chart

import com.brilaria.chartiq.localization.LocalizationManager
import com.brilaria.utils.TradeUtils

internal object LocalizationManagerProvider : () -> LocalizationManager {
    override fun invoke(): LocalizationManager {
        return TradeUtils.ChartSDKConfig.localization
    }
}
