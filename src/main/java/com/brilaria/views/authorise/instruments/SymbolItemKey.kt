/*
 * Adapts an (index, symbol) key function to the index-only key form by looking up the symbol at
 * that index.
 */
package com.brilaria.views.authorise.instruments

import com.brilaria.socket.SymbolOther

class SymbolItemKey(
    private val key: (index: Int, item: SymbolOther) -> Any,
    private val items: List<SymbolOther>
) : (Int) -> Any {

    override fun invoke(index: Int): Any =
        key.invoke(
            index,
            items[index]
        )
}
