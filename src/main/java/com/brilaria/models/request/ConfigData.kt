/*
 * Gson request body holding a display_name and a chat_ids list that defaults to empty.
 */
package com.brilaria.models.request

import com.google.gson.annotations.SerializedName

data class ConfigData(
    @SerializedName("display_name")
    var displayName: String = "",
    @SerializedName("chat_ids")
    var chatIds: List<String> = emptyList()
)
