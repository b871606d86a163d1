/*
 * Holds one balance-history row of an account as Gson reads it from JSON, each property bound to
 * its snake_case key. Every parameter has a default, so Kotlin emits a no-argument constructor and
 * any key absent from the JSON keeps its zero or empty value.
 */
package com.alvevik.payload.res

import com.google.gson.annotations.SerializedName

/**
 * Data-class equality compares all nineteen properties, so two rows sharing rowId but differing in
 * any other field are unequal; transactionDate is kept as a raw string and is not parsed here.
 */
data class PortfolioValueChartData(

    @SerializedName("rowid")
    var rowId: Int = 0,

    @SerializedName("acct_id")
    var acctId: Int = 0,

    @SerializedName("transaction_id")
    var transactionId: String = "",

    @SerializedName("balance")
    var balance: Double = 0.0,

    @SerializedName("balance_change")
    var balanceChange: Double = 0.0,

    @SerializedName("transaction_dt")
    var transactionDate: String = "",

    @SerializedName("transaction_type")
    var transactionType: String = "",

    @SerializedName("trade_id")
    var tradeId: String = "",

    @SerializedName("commentary")
    var commentary: String = "",

    @SerializedName("userid")
    var userid: Int = 0,

    @SerializedName("office_id")
    var officeId: Int = 0,

    @SerializedName("sum_pl")
    var sumPl: Double = 0.0,

    @SerializedName("used_margin")
    var usedMargin: Double = 0.0,

    @SerializedName("usd_balance")
    var usdBalance: Double = 0.0,

    @SerializedName("usd_balance_change")
    var usdBalanceChange: Double = 0.0,

    @SerializedName("payload")
    var payload: String = "",

    @SerializedName("who_userid")
    var who_userid: Int = 0,

    @SerializedName("lots")
    var lots: Int = 0,

    @SerializedName("acct_type")
    var acctType: String = ""
)
