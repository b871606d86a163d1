/*
 * Trade account list reply; msg and info are nullable strings, while data defaults to an empty
 * list.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class TradeAccountResponse(
    @SerializedName("msg") val message: String? = null,
    @SerializedName("info") var info: String? = null,
    @SerializedName("data") var data: List<AccountData> = listOf()
)
