/*
 * Relationship flags for one account id. Following, block and mute are var, so a held instance can
 * be changed without copying it, while showingReblogs stays read-only.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class FollowUnfollowData(
    @SerializedName("id") val id: String = "",
    @SerializedName("following") var following: Boolean = false,
    @SerializedName("showing_reblogs") val showingReblogs: Boolean = false,
    @SerializedName("blocking") var block: Boolean = false,
    @SerializedName("muting") var mute: Boolean = false
)
