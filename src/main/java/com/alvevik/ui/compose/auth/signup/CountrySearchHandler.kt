/*
 * Filters the country list as the user types in the sheet's search field. It records the query,
 * collects the countries from the full list whose names begin with it, and replaces the contents
 * of the observable list that the sheet shows.
 */
package com.alvevik.ui.compose.auth.signup

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.alvevik.payload.res.CountriesData

class CountrySearchHandler(
    private val searchQuery: MutableState<String>,
    private val filteredFinalCountries: List<CountriesData>,
    private val filteredCountries: SnapshotStateList<CountriesData>
) : (String) -> Unit {
    override fun invoke(query: String) {
        try {
            searchQuery.value = query
            val countriesFilterList: MutableList<CountriesData> = ArrayList()
            for (item in filteredFinalCountries) {
                // The match is a prefix match that ignores case, so the query "in" keeps "India"
                // and "Indonesia" but not "Finland".
                if (item.name.startsWith(query, true)) {
                    countriesFilterList.add(item)
                }
            }
            filteredCountries.clear()
            // An empty query puts back the whole full list.
            if (query.isEmpty()) {
                filteredCountries.addAll(filteredFinalCountries)
            } else {
                filteredCountries.addAll(countriesFilterList)
            }
        } catch (e: Exception) {
            // Any exception is only printed, and searchQuery may already hold the new text.
            e.printStackTrace()
        }
    }
}
