/*
 * Request body that wraps one CloseOrder under the JSON key closeTrade.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class CloseOrderRequest(
    @SerializedName("closeTrade") var closeTrade: CloseOrder? = null,
)
