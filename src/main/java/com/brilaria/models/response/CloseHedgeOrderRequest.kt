/*
 * Gson wrapper nesting a CloseOrderHedge under the closeTrade key, null by default.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class CloseHedgeOrderRequest(
    @SerializedName("closeTrade") var closeTrade: CloseOrderHedge? = null
)
