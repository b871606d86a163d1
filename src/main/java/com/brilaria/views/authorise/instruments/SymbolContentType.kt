/*
 * Gives a null content type for each symbol index; an out-of-range index still throws.
 */
package com.brilaria.views.authorise.instruments

import com.brilaria.socket.SymbolOther

class SymbolContentType(
    private val items: List<SymbolOther>,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? = items[index].let {
        null
    }

}
