/*
 * Holds one trade record from a portfolio history response, as Gson maps it from JSON through the
 * capitalised keys in each @SerializedName. Besides the trade's identity, side, prices and times,
 * it carries paired snapshots of balance, used margin, equity and charge taken at open and at
 * close. A consumer can compare those pairs to see account state before and after the trade.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

/**
 * Only profitLoss, commission and interest are non-null Floats with no default, so every direct
 * constructor call must pass them; leaderUuid is the one var and can be reassigned after parsing.
 */
data class PortfolioHistoryData(
    @SerializedName("TradeID")
    val tradeID: Number? = null,

    @SerializedName("Symbol")
    val symbol: String? = "",

    @SerializedName("AccountID")
    val accountID: Number? = null,

    @SerializedName("leader_uuid")
    var leaderUuid: String? = null,

    @SerializedName("Quantity")
    val quantity: Number? = null,

    @SerializedName("OpenPrice")
    val openPrice: Number? = null,

    @SerializedName("ClosePrice")
    val closePrice: Number? = null,

    @SerializedName("ProfitLoss")
    val profitLoss: Float,

    @SerializedName("Commission")
    val commission: Float,

    @SerializedName("Interest")
    val interest: Float,

    @SerializedName("Side")
    val side: Number? = null,

    @SerializedName("OpenTime")
    val openTime: String? = null,

    @SerializedName("CloseTime")
    val closeTime: String? = null,

    @SerializedName("CloseOrderType")
    val closeOrderType: String? = null,

    @SerializedName("Commentary")
    val commentary: String? = null,

    @SerializedName("OpenBalance")
    val openBalance: Number? = null,

    @SerializedName("OpenUsedMargn")
    val openUsedMargn: Number? = null,

    @SerializedName("OpenEquity")
    val openEquity: Number? = null,

    @SerializedName("CloseBalance")
    val closeBalance: Number? = null,

    @SerializedName("CloseUsedMargn")
    val closeUsedMargn: Number? = null,

    @SerializedName("CloseEquity")
    val closeEquity: Number? = null,

    @SerializedName("OpenCharge")
    val openCharge: Number? = null,

    @SerializedName("CloseCharge")
    val closeCharge: Number? = null
)
