/*
 * Maps a demo-account reply, whose msg key is parsed into a structured MessageData.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class CreateDemoAccountResponse(
    @SerializedName("info") val info: String = "",
    @SerializedName("msg") val message: MessageData = MessageData()
)
