/*
 * Gson model of one hashtag with its name, url, follow flag and history; the follow flag is a var,
 * so it can be changed after parsing.
 */
package com.community.models.response

import com.google.gson.annotations.SerializedName

data class FollowUnfollowHashtagInternalData(
    @SerializedName("name")
    val name: String = "",
    @SerializedName("url")
    val url: String = "",
    @SerializedName("following")
    var isFollowing: Boolean = false,
    @SerializedName("history")
    val history: List<HistoryData> = emptyList()
)
