/*
 * priceFeedUnavailableAction runs a singleton action that does nothing and returns Unit.
 */
package com.brilaria.views.authorise.market

private object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}

internal fun priceFeedUnavailableAction() = NoOpAction()
