/*
 * Turns a key function taking an index and a country into a key lookup by index alone.
 */
package com.alvevik.ui.compose.home.insights

import com.alvevik.payload.res.CountriesData

class CountriesItemKey(
    private val key: (index: Int, item: CountriesData) -> Any,
    private val items: List<CountriesData>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
