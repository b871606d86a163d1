/*
 * Function object that hands each order and quantity string, unchanged, to the wrapped close-order
 * callback.
 */
package com.brilaria.views.authorise.portfolio.holding

import com.brilaria.models.response.OrderData

private class CloseOrderHandlerTwo(
    private val handleCloseOrderPress: (OrderData, String) -> Unit
) : (OrderData, String) -> Unit {
    override fun invoke(orderData: OrderData, quantity: String) {
        handleCloseOrderPress(orderData, quantity)
    }
}
