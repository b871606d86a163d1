/*
 * Gson maps the configuration reply into two nested provider objects plus token and websocket
 * settings.
 */
package com.alvevik.payload.res

import com.google.gson.annotations.SerializedName

data class ConfigData(
    @SerializedName("TraderTransactionsProvider")
    val traderTransactionsProvider: TraderTransactionsProvider? = null,
    @SerializedName("PriceFeedProvider")
    val priceFeedProvider: PriceFeedProvider? = null,
    @SerializedName("priceToken")
    var priceToken: String? = null,
    @SerializedName("token")
    var token: String = "",
    @SerializedName("websocket_v")
    var websocketV: Int = 0
)
