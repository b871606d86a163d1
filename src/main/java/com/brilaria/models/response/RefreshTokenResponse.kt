/*
 * Gson model of a token refresh reply, reading the info, msg and data keys; any absent key keeps
 * its default value.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class RefreshTokenResponse(
    @SerializedName("info")
    val info: String = "",
    @SerializedName("msg")
    val message: Any = Any(),
    @SerializedName("data")
    val data: TokenData = TokenData()
)
