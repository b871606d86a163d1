/*
 * Wraps a PendingOrder under the JSON key placePending for Gson.
 */
package com.brilaria.views.authorise.market

import com.google.gson.annotations.SerializedName

data class PendingOrderRequest(
    @SerializedName("placePending") var pendingOrder: PendingOrder? = null
)
