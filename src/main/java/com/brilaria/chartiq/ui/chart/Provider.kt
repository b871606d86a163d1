/*
 * Requires implementers to supply a ChartIQ instance, a study and a localization manager as
 * read-only properties.
 */
package com.brilaria.chartiq.ui.chart

import com.chartiq.sdk.ChartIQ
import com.chartiq.sdk.model.study.Study
import com.brilaria.chartiq.localization.LocalizationManager

interface Provider {
    val chartIQ: ChartIQ
    val study: Study
    val localizationManager: LocalizationManager
}
