/*
 * Gson model of a follow list reply: a status, its text and the entries, with the entries
 * defaulting to an empty list.
 */
package com.community.models.response

import com.google.gson.annotations.SerializedName

data class FollowUnfollowList(
    @SerializedName(value = "status")
    val status: Int = 0,
    @SerializedName(value = "statusText")
    val statusText: String = "",
    @SerializedName(value = "data")
    val data: List<FollowUnfollowData> = emptyList()
)
