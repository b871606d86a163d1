/*
 * Holds the "wallet" JSON array as a list, empty when the key is absent.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class WalletDetailsData(
    @SerializedName("wallet")
    val wallet: List<WalletInternalDetailsData> = emptyList()
)
