/*
 * Inner block of a follower or following list reply, carrying a status code, status text and
 * account list.
 */
package com.brilaria.models.response

import com.community.models.response.Account
import com.google.gson.annotations.SerializedName

data class FollowerFollowingData(

    @SerializedName("status") val status: Int = 0,
    @SerializedName("statusText") val statusText: String = "",
    @SerializedName("data") val data: List<Account> = emptyList()

)
