package com.alvevik.payload.res

import com.google.gson.annotations.SerializedName

/**
 * The CRM's answer to v2/api/refresh-token: the new trading, CRM and refresh tokens. An absent data
 * key gives an all-empty RefreshTokenData, not null.
 */
data class RefreshTokenResponse(
    @SerializedName("info")
    val info: String? = null,
    @SerializedName("msg")
    val msg: MsgType? = null,
    @SerializedName("data")
    val data: RefreshTokenData = RefreshTokenData()
)
