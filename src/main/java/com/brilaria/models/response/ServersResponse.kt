/*
 * Models a servers reply with info text, a msg object and a server list, each with an empty
 * default.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class ServersResponse (
    @SerializedName("info")
    val info: String = "",

    @SerializedName("msg")
    val message: MessageData = MessageData(),

    @SerializedName("data")
    val data: List<ServersData> = listOf()
)
