/*
 * Configuration payload with optional transaction and price feed providers, two token strings and
 * a websocket_v number.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

/**
 * The provider keys are capitalised in JSON, and priceToken, token and websocketV can be
 * reassigned after parsing.
 */
data class ConfigData(
    @SerializedName("TraderTransactionsProvider") val traderTransactionsProvider: TraderTransactionsProvider? = null,
    @SerializedName("PriceFeedProvider") val priceFeedProvider: PriceFeedProvider? = null,
    @SerializedName("priceToken") var priceToken: String = "",
    @SerializedName("token") var token: String = "",
    @SerializedName("websocket_v") var websocketV: Int = 0,
)
