/*
 * Turns a countries response into a display list: each country gets a flag emoji and a dial code
 * derived from its iso2, is appended to the shared filtered list, and that list is then stored on
 * the app singleton and handed to the view model.
 */
package com.alvevik.ui.compose.home.insights

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.alvevik.application.AppSingleton
import com.alvevik.application.AppViewModel
import com.alvevik.payload.res.CountriesData
import com.alvevik.payload.res.CountriesResponse
import com.alvevik.utils.Utils

class InsightsViewCountriesHandler(
    private val filteredCountries: SnapshotStateList<CountriesData>,
    private val appViewModel: AppViewModel,
    private val countriesResponse: MutableState<CountriesData>
) : Function1<CountriesResponse?, Unit> {
    override fun invoke(response: CountriesResponse?) {
        // A null response changes nothing; the list is appended to without being cleared, so
        // repeated calls add the new items after the ones already there.
        response?.let {
            it.data.map {
                countriesResponse.value = CountriesData()

                val flag = Utils.Factory.getFlagEmoji(it.iso2)
                val code = Utils.Factory.getCurrencyDialCode(it.iso2)

                countriesResponse.value = it
                countriesResponse.value.flagIcon = flag
                countriesResponse.value.dialCode = code

              filteredCountries.add(countriesResponse.value)
            }
            println("filteredCountries ---- $filteredCountries")
            AppSingleton.instance.filteredCountries = filteredCountries
            appViewModel.updateCountriesResponse(filteredCountries)
        }
    }
}
