/*
 * Top-level reply for setting a Discord connection, nesting MessageData and DiscordSetConnectData
 * under the "msg" and "data" keys.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class DiscordSetConnectResponse(
    @SerializedName("info")
    val info: String = "",

	@SerializedName("msg")
    val message: MessageData = MessageData(),

	@SerializedName("data")
    val data: DiscordSetConnectData = DiscordSetConnectData()
)
