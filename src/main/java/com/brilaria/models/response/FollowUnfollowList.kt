/*
 * List form of the follow reply, with one FollowUnfollowData per account. A missing "data" key
 * leaves an empty list.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class FollowUnfollowList(
    @SerializedName("status") val status: Int = 0,
    @SerializedName("statusText") val statusText: String = "",
    @SerializedName("data") val data: List<FollowUnfollowData> = emptyList()
)
