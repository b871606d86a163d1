/*
 * Holds one sub-account's balance, margin, equity and currency figures, mapped from capitalized
 * JSON keys through Gson's @SerializedName.
 */
package com.community.models.response

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so keys absent from the JSON stay zero or empty.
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
