/*
 * Toggles one country's selection when its row is tapped, then tells the caller through onTap.
 */
package com.alvevik.ui.compose.home.insights

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.alvevik.payload.res.CountriesData

class CountryTapHandler(
    private val selectedNames: SnapshotStateList<String>,
    private val country: CountriesData,
    private val selectedCountriesList: MutableList<String>,
    private val filteredCountries: SnapshotStateList<CountriesData>,
    private val index: Int,
    private val onTap: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // selectedNames decides the branch, but the removal position comes from
        // selectedCountriesList and is used on both, so the two lists must keep the same names in
        // the same order.
        if (selectedNames.indexOf(country.name) > -1) {
            selectedCountriesList.indexOf(country.name).let {
                selectedCountriesList.removeAt(it)
                selectedNames.removeAt(it)
            }
        } else {
            // The added name comes from filteredCountries at index, so index must point to this
            // same country there.
            selectedCountriesList.add(filteredCountries[index].name)
            selectedNames.add(filteredCountries[index].name)
        }
        onTap()
    }
}
