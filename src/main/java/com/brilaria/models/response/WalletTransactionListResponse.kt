/*
 * Response envelope holding a message, an info string and the transactions wrapper; info and data
 * can be reassigned after parsing.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class WalletTransactionListResponse(
    @SerializedName("msg")
    val msg: Message? = Message(),
    @SerializedName("info")
    var info: String? = null,
    @SerializedName("data")
    var data: WalletTransaction? = WalletTransaction()
)
