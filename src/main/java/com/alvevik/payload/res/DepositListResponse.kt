package com.alvevik.payload.res

import com.google.gson.annotations.SerializedName

/**
 * Envelope pairing a MsgType status with info; info and data stay reassignable after parsing.
 */
data class DepositListResponse(
    @SerializedName("msg")
    val msg: MsgType? = null,
    @SerializedName("info")
    var info: String? = null,
    @SerializedName("data")
    var data: DepositData? = DepositData()
)
