/*
 * Holds one account balance record that Gson builds from a JSON object, with each uppercase key
 * mapped onto its Kotlin property through @SerializedName.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also creates a no-argument constructor;
 * when Gson uses it, any key missing from the JSON leaves its property at 0.0, false or null.
 */
data class BalanceData(
    @SerializedName("AMOUNT")var amount:Double=0.0,
    @SerializedName("ACCOUNT_ID")var accountId:String?=null,
    @SerializedName("TRADER_ID")var traderId:Double?=0.0,
    @SerializedName("CUSTOMER_ID")var customerId:Double?=0.0,
    @SerializedName("ACCT_TYPE")var accountType:Double?=0.0,
    @SerializedName("STATUS")var status:Boolean?=false,
    @SerializedName("CLEARING_ID")var clearingId:String?=null,
    @SerializedName("OFFICE_ID")var officeId:Double?=0.0,
    @SerializedName("EXPIRATION")var expiration:String?=null,
    @SerializedName("ACCOUNT_CURRENCY")var accountCurrency:String?=null,
    @SerializedName("ACCOUNT_EQUITY")var accountEquity:Double? = 0.0,
    @SerializedName("ACCOUNT_USED_MARGIN")var usedMargin: Double? = 0.0,
    @SerializedName("ACCOUNT_USABLE_MARGIN")var freeMargin:Double? = 0.0,
    @SerializedName("ACCOUNT_BONUS")var accountBonus: Double? = 0.0,
    @SerializedName("ADDED_BONUS")var addedBonus: Double? = 0.0,
    @SerializedName("RELEASED_BONUS")var releasedBonus: Double? = 0.0,
)
