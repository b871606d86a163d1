/*
 * Holds one ranked leader entry with its Stats and ProLeadersUser, decoded by Gson with a default
 * for every missing key.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

/**
 * Unlike LeadersData, userId and traderUserId are strings here; a missing "rank" key gives 0,
 * which looks the same as an explicit rank of 0.
 */
data class LeadersInternalData(
    @SerializedName("rank")
    val rank: Int = 0,

    @SerializedName("user_id")
    val userId: String = "",

    @SerializedName("account_id")
    val accountId: String = "",

    @SerializedName("leader_uuid")
    val leaderUuid: String = "",

    @SerializedName("display_name")
    val displayName: String = "",

    @SerializedName("act_account_id")
    val actAccountId: String = "",

    @SerializedName("trader_user_id")
    val traderUserId: String = "",

    @SerializedName("stats")
    val stats: Stats = Stats(),

    @SerializedName("user")
    val user: ProLeadersUser = ProLeadersUser()
)
