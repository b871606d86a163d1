/*
 * Gson model of a relationship state; following, block and mute are mutable, the rest read-only.
 */
package com.community.models.response

import com.google.gson.annotations.SerializedName

data class FollowUnfollowData(
    @SerializedName("id") val id: String = "",
    @SerializedName("following") var following: Boolean = false,
    @SerializedName("showing_reblogs") val showingReblogs: Boolean = false,
    @SerializedName("blocking") var block: Boolean = false,
    @SerializedName("muting") var mute: Boolean = false
)
