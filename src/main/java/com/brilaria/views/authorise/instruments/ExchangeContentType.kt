/*
 * Yields a null content type for each exchange index; an out-of-range index still throws.
 */
package com.brilaria.views.authorise.instruments

class ExchangeContentType(
    private val items: List<String>,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? = items[index].let {
        null
    }

}
