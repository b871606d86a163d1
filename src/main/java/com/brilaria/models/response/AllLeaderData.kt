/*
 * Describes one element of the "data" list in AllLeadersResponse: five string ids and names, plus
 * nested Stats and AllLeadersUser objects, each set to its default when its key is absent.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class AllLeaderData(
    @SerializedName("user_id") val userId: String = "",
    @SerializedName("account_id") val accountId: String = "",
    @SerializedName("display_name") val displayName: String = "",
    @SerializedName("act_account_id") val actAccountId: String = "",
    @SerializedName("leader_uuid") val leaderUuid: String = "",
    @SerializedName("stats") val stats: Stats = Stats(),
    @SerializedName("user") val user: AllLeadersUser = AllLeadersUser()
)
