/*
 * Wraps a trade-token reply; data defaults to an empty TradeTokenData when its key is absent.
 */
package com.alvevik.payload.res

import com.google.gson.annotations.SerializedName

data class TradeTokenResponse(
    @SerializedName("info")
    val info: String? = null,
    @SerializedName("msg")
    val msg: MsgType? = null,
    @SerializedName("data")
    var data: TradeTokenData = TradeTokenData()
)
