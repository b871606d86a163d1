/*
 * Gson model for a status-coded block whose data list of Account entries defaults to empty.
 */
package com.community.models.response

import com.google.gson.annotations.SerializedName

data class FollowerFollowingData(
    @SerializedName("status") val status: Int = 0,
    @SerializedName("statusText") val statusText: String = "",
    @SerializedName("data") val data: List<Account> = emptyList()
)
