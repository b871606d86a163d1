/*
 * Wraps a wallet-details reply; missing keys keep defaults, yet a JSON null still leaves info or
 * data null.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class WalletDetailsResponse(
    @SerializedName("msg")
    val message: MessageData = MessageData(),
    @SerializedName("info")
    var info: String? = null,
    @SerializedName("data")
    var data: WalletDetailsData? = WalletDetailsData()
)
