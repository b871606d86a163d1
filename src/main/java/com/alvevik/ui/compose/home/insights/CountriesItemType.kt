/*
 * Gives a null content type for every country index, so all rows share one type.
 */
package com.alvevik.ui.compose.home.insights

import com.alvevik.payload.res.CountriesData

class CountriesItemType(private val items: List<CountriesData>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
