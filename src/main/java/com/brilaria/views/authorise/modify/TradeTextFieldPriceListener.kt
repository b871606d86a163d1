/*
 * A singleton price listener that ignores every string it receives.
 */
package com.brilaria.views.authorise.modify

private object TradeTextFieldPriceListener : (String) -> Unit {
    override fun invoke(it: String) {

    }
}
