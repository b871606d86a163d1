/*
 * Module-visible Function2 wrapper that passes an order and its quantity string, as received and
 * unparsed, to the close-order lambda.
 */
package com.brilaria.views.authorise.portfolio.holding

internal class CloseOrderHandler2(
    private val handleCloseOrderPress: (com.brilaria.models.response.OrderData, String) -> Unit
) : Function2<com.brilaria.models.response.OrderData, String, Unit> {
    override fun invoke(orderData: com.brilaria.models.response.OrderData, quantity: String) {
        handleCloseOrderPress(orderData, quantity)
    }
}
