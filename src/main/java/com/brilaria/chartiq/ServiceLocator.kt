/*
 * Declares the accessors callers use to obtain application preferences, a ChartIQ instance and a
 * localization manager.
 */
package com.brilaria.chartiq

import com.chartiq.sdk.ChartIQ
import com.brilaria.chartiq.localization.LocalizationManager

/*
* Interface to hold all dependencies.
*/
interface ServiceLocator {
    fun getApplicationPreferences(): ApplicationPrefs
    fun getChartIQ(): ChartIQ
    fun getLocalizationManager(): LocalizationManager
}
