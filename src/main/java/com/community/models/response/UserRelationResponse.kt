/*
 * Gson fills this reply from the info, msg and data keys; any missing key keeps its non-null empty
 * default.
 */
package com.community.models.response

import com.google.gson.annotations.SerializedName

data class UserRelationResponse(
    @SerializedName("info") val info: String = "",
    @SerializedName("msg") val message: Message = Message(),
    @SerializedName("data") val data: FollowUnfollowList = FollowUnfollowList()
)
