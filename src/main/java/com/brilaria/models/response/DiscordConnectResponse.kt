/*
 * Top-level Discord connect reply; msg and data default to empty objects, so missing keys still
 * give non-null values.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class DiscordConnectResponse(
    @SerializedName("info")
    val info: String = "",

	@SerializedName("msg")
    val message: MessageData = MessageData(),

	@SerializedName("data")
    val data: DiscordConnectData = DiscordConnectData()
)
