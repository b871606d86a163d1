/*
 * Gson request body that wraps an optional placeOrder payload, null by default.
 */
package com.brilaria.views.authorise.market

import com.google.gson.annotations.SerializedName

data class MarketOrderRequest(
    @SerializedName("placeOrder")
    var placeOrder: PlaceOrder? = null
)
