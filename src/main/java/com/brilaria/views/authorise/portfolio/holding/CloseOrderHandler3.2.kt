package com.brilaria.views.authorise.portfolio.holding

import com.brilaria.models.response.OrderData

/**
 * Forwards the order and its quantity string to the close handler unchanged.
 */
internal class CloseOrderHandler3(private val handleCloseOrderPress: (OrderData, String) -> Unit) : (OrderData, String) -> Unit {
    override fun invoke(orderData: OrderData, quantity: String) {
        handleCloseOrderPress(orderData, quantity)
    }
}
