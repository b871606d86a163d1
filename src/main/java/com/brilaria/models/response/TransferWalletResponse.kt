/*
 * Gson envelope for a wallet transfer reply; absent info, msg or data keys keep their empty
 * defaults.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class TransferWalletResponse(
    @SerializedName("info") val info: String = "",
    @SerializedName("msg") val message: MessageData = MessageData(),
    @SerializedName("data") val data: TransferWalletData = TransferWalletData()
)
