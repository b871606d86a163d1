/*
 * Wraps a list of SubAccountsData with info and msg strings from one JSON reply.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class SubAccountsResponse(
    @SerializedName("info") val info: String? = "",
    @SerializedName("msg") var message: String = "",
    @SerializedName("data") var data: List<SubAccountsData> = emptyList()
)
