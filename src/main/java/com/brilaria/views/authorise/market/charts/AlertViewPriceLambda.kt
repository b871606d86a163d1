/*
 * A no-op callback accepting a price string and discarding it.
 */
package com.brilaria.views.authorise.market.charts

private object AlertViewPriceLambda : (String) -> Unit {
    override fun invoke(price: String) {}
}
