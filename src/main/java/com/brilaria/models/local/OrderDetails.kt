/*
 * Groups an order-type code with market-order, pending-order and pending-order data objects; each
 * field gets a non-null default, and Gson maps fields by name.
 */
package com.brilaria.models.local

import com.google.gson.annotations.SerializedName
import com.brilaria.models.response.PendingOrderData
import com.brilaria.views.authorise.market.PendingOrder
import com.brilaria.views.authorise.market.PlaceOrder

data class OrderDetails(
    @SerializedName("orderType")
    var orderType: Int = -1,

    @SerializedName("marketOrder")
    var marketOrder: PlaceOrder = PlaceOrder(),

    @SerializedName("pendingOrder")
    var pendingOrder: PendingOrder = PendingOrder(),

    @SerializedName("pendingOrderData")
    var pendingOrderData: PendingOrderData = PendingOrderData(),
)
