/*
 * Describes one hashtag by name, url and its history entries. isFollowing is var, so a held
 * instance can be toggled without copying.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class FollowUnfollowHashtagInternalData(
    @SerializedName("name") val name: String = "",
    @SerializedName("url") val url: String = "",
    @SerializedName("following") var isFollowing : Boolean = false,
    @SerializedName("history") val history: List<HistoryData> = emptyList()

)
