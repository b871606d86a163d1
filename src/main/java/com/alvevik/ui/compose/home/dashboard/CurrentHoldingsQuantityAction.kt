/*
 * Provides a holdings-quantity callback that takes an order and a quantity string and does
 * nothing.
 */
package com.alvevik.ui.compose.home.dashboard

import com.brilaria.models.response.OrderData

private data object CurrentHoldingsQuantityAction : (OrderData, String) -> Unit {
    override fun invoke(order: OrderData, quantity: String) {
        // Intentionally does nothing.
    }
}
