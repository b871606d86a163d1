package com.brilaria.chartiq.localization

/**
 * Gives the chart screens their translations; reached through TradeUtils.ChartSDKConfig.localization.
 */
interface LocalizationManager
