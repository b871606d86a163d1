/*
 * Holds one sub-account record that Gson fills from JSON keys such as AccountID and Balance.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so absent keys stay zero or empty.
 */
data class SubAccountsData(
    @SerializedName("AccountID")
    val accountID: Int = 0,
    @SerializedName("TraderID")
    var traderID: Int = 0,
    @SerializedName("Balance")
    var balance: Double = 0.0,
    @SerializedName("Currency")
    var currency: String = "",
    @SerializedName("UsedMargin")
    var usedMargin: Double = 0.0,
    @SerializedName("Equity")
    var equity: Double = 0.0,
    @SerializedName("Reserved")
    var reserved: Double = 0.0,
    @SerializedName("HoldingPriceUSD")
    var holdingPriceUSD: Double = 0.0
)
