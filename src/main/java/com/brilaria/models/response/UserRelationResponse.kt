/*
 * Reply carrying a FollowUnfollowList under "data"; every field has a non-null default used when
 * its key is absent.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class UserRelationResponse (
    @SerializedName("info")
    val info: String = "",
    @SerializedName("msg")
    val message: Any = Any(),
    @SerializedName("data")
    val data: FollowUnfollowList = FollowUnfollowList()
)
