/*
 * Pairs a wallet record with its margin_detail block; a missing key leaves a default-built object
 * rather than null.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class WalletInternalDetailsData(
    @SerializedName("wallet")
    val wallet: WalletDetailsInternalData = WalletDetailsInternalData(),
    @SerializedName("margin_detail")
    val marginDetail: MarginDetailsData = MarginDetailsData()
)
