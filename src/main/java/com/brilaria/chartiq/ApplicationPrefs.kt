package com.brilaria.chartiq

/**
 * The chart's stored preferences, handed to TradeUtils.ChartSDKConfig through ServiceLocator.
 */
interface ApplicationPrefs
