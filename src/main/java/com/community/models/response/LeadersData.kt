/*
 * Describes one leader entry decoded by Gson, joining account identifiers with a nested
 * LeaderUser.
 */
package com.community.models.response

import com.google.gson.annotations.SerializedName

/**
 * Defaults on every field, including an empty LeaderUser, yield a no-argument constructor for
 * decoding.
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
        val user: LeaderUser = LeaderUser(),
)
