/*
 * Holds the target account, points and to_amount of a loyalty transfer, each kept as a non-null
 * string.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class LoyaltyTransferOperationData(
    @SerializedName("to_account_id")
    val toAccountId: String = "",
    @SerializedName("points")
    val points: String = "",
    @SerializedName("to_amount")
    val toAmount: String = ""
)
