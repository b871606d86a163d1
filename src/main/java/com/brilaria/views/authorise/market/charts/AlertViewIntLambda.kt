/*
 * A no-op callback accepting an Int and discarding it.
 */
package com.brilaria.views.authorise.market.charts

private object AlertViewIntLambda : (Int) -> Unit {
    override fun invoke(value: Int) {}
}
