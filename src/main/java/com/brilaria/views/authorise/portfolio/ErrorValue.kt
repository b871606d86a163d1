/*
 * Mutable flags marking which order fields are in error: stop loss, take profit, trailing stop,
 * price and quantity.
 */
package com.brilaria.views.authorise.portfolio

data class ErrorValue(
    var isStopLossError: Boolean = false,
    var isTakeProfitError: Boolean = false,
    var isTrailingStopLossError: Boolean = false,
    var isPriceError: Boolean = false,
    var isQuantityError: Boolean = false
)
