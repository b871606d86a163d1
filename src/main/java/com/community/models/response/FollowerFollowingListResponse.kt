/*
 * Top-level Gson response that nests a FollowerFollowingData payload beside info and msg, each
 * with a non-null default.
 */
package com.community.models.response

import com.google.gson.annotations.SerializedName

data class FollowerFollowingListResponse(
    @SerializedName("info") val info:String="",
    @SerializedName("msg") val message:MessageData= MessageData(),
    @SerializedName("data") val data:FollowerFollowingData= FollowerFollowingData()
)
