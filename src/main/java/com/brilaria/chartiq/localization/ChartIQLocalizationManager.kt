package com.brilaria.chartiq.localization

/**
 * The LocalizationManager DealApp hands to the chart SDK.
 */
class ChartIQLocalizationManager : LocalizationManager
