/*
 * A singleton no-argument callback whose invoke does nothing when called.
 */
package com.brilaria.views.authorise.market.charts

internal object DealOrderTypeTabNoOp6 : () -> Unit {
    override fun invoke() {
    }
}
