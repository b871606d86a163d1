/*
 * Holds a leader's UUID, name and avatar as Gson-mapped strings, each empty by default.
 */
package com.brilaria.models.local

import com.google.gson.annotations.SerializedName

data class LeaderToDeleteData(

    @SerializedName("leaderUUID")
    var leaderUUID: String = "",

    @SerializedName("name")
    var name: String = "",

    @SerializedName("avatar")
    var avatar: String = "",
)
