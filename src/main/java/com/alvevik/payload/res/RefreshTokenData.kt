package com.alvevik.payload.res

import com.google.gson.annotations.SerializedName

/**
 * Keys are camelCase like the request's refreshToken; an absent key leaves an empty string.
 */
data class RefreshTokenData(
    @SerializedName("actToken")
    val actToken: String = "",
    @SerializedName("token")
    val token: String = "",
    @SerializedName("refreshToken")
    val refreshToken: String = ""
)
