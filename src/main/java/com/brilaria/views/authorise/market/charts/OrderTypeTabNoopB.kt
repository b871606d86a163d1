/*
 * A no-argument callback whose invocation has no effect at all.
 */
package com.brilaria.views.authorise.market.charts

private object OrderTypeTabNoopB : () -> Unit {
    override fun invoke() {}
}
