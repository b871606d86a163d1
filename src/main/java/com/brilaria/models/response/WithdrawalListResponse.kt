/*
 * Gson maps the msg, info and data keys here; msg and data start as empty instances rather than
 * null.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class WithdrawalListResponse(
    @SerializedName("msg") val msg: Message? = Message(),
    @SerializedName("info") var info: String? = null,
    @SerializedName("data") var data: WithdrawalData? = WithdrawalData()
)
