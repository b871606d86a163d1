/*
 * Gson envelope: JSON key msg fills message, plus optional info and a CancelledOrderData list
 * defaulting to empty.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class CancelledOrderResponse(
    @SerializedName("msg") val message: String = "",
    @SerializedName("info") var info: String? = null,
    @SerializedName("data") var data: List<CancelledOrderData> = listOf(),
)
