/*
 * A no-argument callback that does nothing when invoked.
 */
package com.brilaria.views.authorise.market.charts

private object OrderTypeTabNoopA : () -> Unit {
    override fun invoke() {}
}
