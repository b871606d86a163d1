/*
 * Returns a null content type for every date label, so all date rows share one type.
 */
package com.alvevik.ui.compose.home.insights

class DateItemType(private val items: List<String>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
