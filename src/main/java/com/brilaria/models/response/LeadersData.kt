/*
 * Describes one leader account, pairing its ids and display name with the LeaderUser from the
 * "user" key; defaults cover any missing key.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

/**
 * userId and traderUserId are Ints here, while LeadersInternalData holds them as strings.
 */
data class LeadersData(
    @SerializedName("user_id")
    val userId: Int = 0,

    @SerializedName("account_id")
    val accountId: String = "",

    @SerializedName("leader_uuid")
    val leaderUuid: String = "",

    @SerializedName("display_name")
    val displayName: String = "",

    @SerializedName("act_account_id")
    val actAccountId: String = "",

    @SerializedName("trader_user_id")
    val traderUserId: Int = 0,

    @SerializedName("user")
    val user: LeaderUser = LeaderUser()
)
