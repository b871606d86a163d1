/*
 * Handles a tap on one country row in the selection sheet. It starts closing the sheet, copies the
 * chosen country's dial code, name, ISO code and row index into shared Compose state, and switches
 * the CRM region settings by the country's EU flag. It then restores the full country list.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.alvevik.ui.compose.auth.signup

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.alvevik.application.AppSingleton
import com.alvevik.application.DealApp
import com.alvevik.payload.res.CountriesData
import com.alvevik.utils.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CountrySelectedAction(
    private val scope: CoroutineScope,
    private val filteredCountries: SnapshotStateList<CountriesData>,
    private val index: Int,
    private val dialCode: MutableState<String>,
    private val selectedIndex: MutableIntState,
    private val isMobile: MutableState<Boolean>,
    private val selectedIndexForC: MutableIntState,
    private val selectedCountry: MutableState<String>,
    private val selectedCountryCode: MutableState<String>,
    private val filteredFinalCountries: List<CountriesData>,
    private val showCountrySheet: MutableState<Boolean>,
    private val sheetState: SheetState
) : () -> Unit {
    override fun invoke() {
        // The launch returns at once, so the state updates below run before hide() completes.
        scope.launch {
            showCountrySheet.value = false
            sheetState.hide()
        }
        // The index points into filteredCountries as shown at the moment of the tap, so every read
        // of it must come before the list is reset at the end.
        dialCode.value = Utils.getCurrencyDialCode(filteredCountries[index].iso2)
        selectedIndex.intValue = index
        // The second index is updated only when isMobile is false.
        if (!isMobile.value) selectedIndexForC.intValue = index
        selectedCountry.value = filteredCountries[index].name
        selectedCountryCode.value = filteredCountries[index].iso2

        // EU countries use a separate CRM endpoint
        if (filteredCountries[index].isEu == 1) {
            Utils.API_CRM_BASE_URL = "https://crm.company.example/eu/"
            AppSingleton.getInstance().isEu = true
            Utils.setEU(DealApp.instance.applicationContext, true)
        } else {
            Utils.API_CRM_BASE_URL = "https://crm.company.example/"
            AppSingleton.getInstance().isEu = false
            Utils.setEU(DealApp.instance.applicationContext, false)
        }
        println("selectedCountryCode.value  ${selectedCountryCode.value}")
        // After this the list shows every country again.
        filteredCountries.clear()
        filteredCountries.addAll(filteredFinalCountries)
    }
}
