/*
 * Pairs the card list read from the "card" key with transactions that default to a new
 * TransactionsLoyalty.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class LoyaltyCardData(
    @SerializedName("card")
    var data: List<LoyaltyCardDataCard>? = null,
    @SerializedName("transactions")
    var transactions: TransactionsLoyalty = TransactionsLoyalty()
)
