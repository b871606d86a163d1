/*
 * Outer envelope whose data field nests the account list block; fields absent from the JSON keep
 * these defaults.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class FollowerFollowingListResponse(
    @SerializedName("info") val info: String = "",
    @SerializedName("msg") val message: String = "",
    @SerializedName("data") val data: FollowerFollowingData = FollowerFollowingData()
)
