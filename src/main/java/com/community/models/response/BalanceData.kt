/*
 * Maps upper-case JSON balance keys to Kotlin properties through Gson's SerializedName, some
 * renamed, such as ACCOUNT_USABLE_MARGIN to freeMargin.
 */
package com.community.models.response

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a no-arg constructor exists and missing keys keep 0.0, false
 * or null, while an explicit JSON null still sets null; numeric ids are Doubles, so an id of 5
 * reads as 5.0.
 */
data class BalanceData(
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
    var releasedBonus: Double? = 0.0
)
