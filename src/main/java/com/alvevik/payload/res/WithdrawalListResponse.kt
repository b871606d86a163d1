/*
 * Models the withdrawal list reply, where data defaults to an empty WithdrawalData rather than
 * null when the key is missing.
 */
package com.alvevik.payload.res

import com.google.gson.annotations.SerializedName

data class WithdrawalListResponse(
    @SerializedName("msg") val msg: MsgType? = null,
    @SerializedName("info") var info: String? = null,
    @SerializedName("data") var data: WithdrawalData? = WithdrawalData()
)
