/*
 * Wraps a close-order handler as a function object, so each call passes the order and quantity
 * string to it unchanged.
 */
package com.brilaria.views.authorise.portfolio.holding

import com.brilaria.models.response.OrderData

private class CloseOrderPressFirst(
    private val handleCloseOrderPress: (OrderData, String) -> Unit
) : (OrderData, String) -> Unit {
    override fun invoke(orderData: OrderData, quantity: String) {
        handleCloseOrderPress(orderData, quantity)
    }
}
