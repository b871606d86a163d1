/*
 * Gson model of chat connection details: base URL, user and device ids, home server and access
 * token, each a String defaulting to empty.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class ChatData(
    @SerializedName("baseUrl")
    val baseUrl: String = "",
    @SerializedName("userId")
    val userId: String = "",
    @SerializedName("homeServer")
    val homeServer: String = "",
    @SerializedName("accessToken")
    val accessToken: String = "",
    @SerializedName("deviceId")
    val deviceId: String = ""
)
