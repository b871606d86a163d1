/*
 * Gson envelope carrying a message, optional info and error strings, and a BrokerData list that
 * defaults to empty.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class BrokerListResponse(
    @SerializedName("msg") val msg: String = "",
    @SerializedName("info") var info: String? = null,
    @SerializedName("data") var data: List<BrokerData> = listOf(),
    @SerializedName("error") var error: String? = null
)
