package com.brilaria.views.authorise.portfolio

import com.brilaria.models.response.OrderData
import com.brilaria.socket.SocketResponse

/**
 * Merges the open orders that have a live quote in messages into one row per symbol and side:
 * quantity, commission, interest and pnl are summed and the price is the quantity-weighted average,
 * so P&L over the rows equals P&L over the orders. Rows follow the first order of each group; a
 * null list gives an empty one.
 */
fun List<OrderData>?.consolidateOrders(messages: List<SocketResponse>): List<OrderData> {
    val quoted = messages.map { it.symbol }.toSet()
    return orEmpty().filter { it.symbol in quoted }.groupBy { it.symbol to it.side?.toInt() }.values.map { orders ->
        val quantity = orders.sumOf { it.quantity.toDouble() }
        orders.first().copy(
            quantity = quantity,
            price = if (quantity == 0.0) orders.first().price else orders.sumOf { (it.price ?: 0.0) * it.quantity.toDouble() } / quantity,
            commission = orders.sumOf { it.commission },
            interest = orders.sumOf { it.interest ?: 0.0 },
            pnl = orders.sumOf { it.pnl ?: 0.0 }
        )
    }
}
