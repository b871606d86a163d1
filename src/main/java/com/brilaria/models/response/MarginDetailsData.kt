/*
 * Maps an account record read from JSON onto mutable, nullable fields for account identity,
 * status, currency, margin, bonus and balance figures.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

/**
 * Numeric fields default to 0.0 and status to false, so absent keys read as zero or false rather
 * than null. Trader, customer, office and account type are typed Double. Gson matches keys by
 * exact case, so Balance, equity and Credit must appear in the JSON in that case, unlike the
 * all-uppercase keys. ACCOUNT_USABLE_MARGIN goes into freeMargin and ACCOUNT_USED_MARGIN into
 * usedMargin.
 */
data class MarginDetailsData(
        @SerializedName("AMOUNT")
        var amount: Double? = 0.0,

        @SerializedName("ACCOUNT_ID")
        var accountId: String? = null,

        @SerializedName("TRADER_ID")
        var traderId: Double? = 0.0,

        @SerializedName("CUSTOMER_ID")
        var customerId: Double? = 0.0,

        @SerializedName("ACCT_TYPE")
        var accountType: Double? = 0.0,

        @SerializedName("STATUS")
        var status: Boolean? = false,

        @SerializedName("CLEARING_ID")
        var clearingId: String? = null,

        @SerializedName("OFFICE_ID")
        var officeId: Double? = 0.0,

        @SerializedName("EXPIRATION")
        var expiration: String? = null,

        @SerializedName("ACCOUNT_CURRENCY")
        var accountCurrency: String? = null,

        @SerializedName("ACCOUNT_EQUITY")
        var accountEquity: Double? = 0.0,

        @SerializedName("ACCOUNT_USED_MARGIN")
        var usedMargin: Double? = 0.0,

        @SerializedName("ACCOUNT_USABLE_MARGIN")
        var freeMargin: Double? = 0.0,

        @SerializedName("ACCOUNT_BONUS")
        var accountBonus: Double? = 0.0,

        @SerializedName("ADDED_BONUS")
        var addedBonus: Double? = 0.0,

        @SerializedName("RELEASED_BONUS")
        var releasedBonus: Double? = 0.0,

        @SerializedName("Balance")
        var balance: Double? = 0.0,

        @SerializedName("equity")
        var equity: Double? = 0.0,

        @SerializedName("Credit")
        var credit: Double? = 0.0
)
