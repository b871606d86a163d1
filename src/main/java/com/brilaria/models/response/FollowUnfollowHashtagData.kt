/*
 * Status-level body of a hashtag follow reply, with the tag details nested under "data". Every
 * parameter has a default, so a key missing from the JSON keeps its default value.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class FollowUnfollowHashtagData(
    @SerializedName("status") val status: Int = 0,
    @SerializedName("statusText") val statusText : String = "",
    @SerializedName("data") val data : FollowUnfollowHashtagInternalData = FollowUnfollowHashtagInternalData()

)
