/*
 * Outer reply envelope; msg is typed Any, so Gson keeps whatever JSON shape arrives there.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class FollowedHashtagResponse(
    @SerializedName("info") val info: String = "",
    @SerializedName("msg") val message: Any = Any(),
    @SerializedName("data") val data: FollowedHashtagData = FollowedHashtagData()
)
