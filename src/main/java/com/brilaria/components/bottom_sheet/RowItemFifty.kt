/*
 * Returns 50 for any total passed in.
 */
package com.brilaria.components.bottom_sheet

internal object RowItemFifty : Function1<Int, Int> {
    override fun invoke(total: Int): Int {
        val i: Int = 50
        return i
    }
}
