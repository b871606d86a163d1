/*
 * Maps a wallet-creation reply, carrying info and a structured MessageData under msg.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class CreateWalletResponse(
    @SerializedName("info") val info: String = "",
    @SerializedName("msg") val message: MessageData = MessageData()
)
