/*
 * Carries a leader's UUID, name and avatar, with Gson keys equal to each property name and
 * empty-string defaults.
 */
package com.community.models.local

import com.google.gson.annotations.SerializedName

data class LeaderToDeleteData (

    @SerializedName("leaderUUID") var leaderUUID: String = "",
    @SerializedName("name") var name: String = "",
    @SerializedName("avatar") var avatar: String = ""

)
