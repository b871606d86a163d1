/*
 * Identity tab index mapper that returns the given index unchanged and never returns null.
 */
package com.brilaria.views.authorise.market.charts

private object TabIndexMapperFirst : (Int) -> Int? {
    override fun invoke(index: Int): Int = index
}
