/*
 * Request body with an account type, leader display name and guild ID, written by Gson under
 * snake_case keys.
 */
package com.brilaria.models.request

import com.google.gson.annotations.SerializedName

data class DiscordConnectRequest(@SerializedName("account_type") var accountType: String="",
                                 @SerializedName("leader_display_name") var leaderDisplayName:String="",
                                 @SerializedName("guild_id") var guildId:String="")
