/*
 * Carries the same three fields as the connect request under snake_case Gson keys; each one
 * defaults to an empty string.
 */
package com.brilaria.models.request

import com.google.gson.annotations.SerializedName

data class DiscordSetConnectRequest(@SerializedName("account_type") var accountType: String="",
                                    @SerializedName("leader_display_name") var leaderDisplayName:String="",
                                    @SerializedName("guild_id") var guildId:String="")
