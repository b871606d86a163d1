/*
 * Maps a tab index to itself; its type allows null, but it never returns null.
 */
package com.brilaria.views.authorise.market.charts

private object TabIndexMapperSecond : (Int) -> Int? {
    override fun invoke(index: Int): Int = index
}
