/*
 * Wraps one PlaceOrder under the JSON key placeOrder; it stays null until set or parsed.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName
import com.brilaria.views.authorise.market.PlaceOrder

data class HedgeOrderPayload(
    @SerializedName("placeOrder") var placeOrder: PlaceOrder? = null,
)
