/*
 * Gson reply model with an info string and a MessageData under msg.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class UpdateCopierLeaderResponse(
    @SerializedName("info") val info: String = "",
    @SerializedName("msg") val message: MessageData = MessageData()
)
