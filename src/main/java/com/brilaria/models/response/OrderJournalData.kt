/*
 * Holds one order-journal entry decoded by Gson, which maps each snake_case JSON key to its
 * camelCase property through @SerializedName; OrderJournalResponse carries a list of these entries
 * in its data field.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, and Gson can use
 * it, leaving 0, 0.0 or an empty string for any key absent from the JSON.
 */
data class OrderJournalData(
    @SerializedName("trade_id")
    val tradeId: Int = 0,
    @SerializedName("pair_id")
    val pairId: Int = 0,
    @SerializedName("acct_id")
    val acctId: Int = 0,
    @SerializedName("acct_type")
    val acctType: String = "",
    @SerializedName("acct_crncy")
    val acctCrncy: String = "",
    @SerializedName("lot_size")
    val lotSize: Double = 0.0,
    @SerializedName("sellbuy_ind")
    val sellBuyInd: String = "",
    @SerializedName("lots")
    val lots: Double = 0.0,
    @SerializedName("rate")
    val rate: Double = 0.0,
    @SerializedName("trade_date")
    val tradeDate: String = "",
    @SerializedName("instrument_name")
    val instrumentName: String = "",
    @SerializedName("action_side")
    val actionSide: String = "",
    @SerializedName("action_type")
    val actionType: String = "",
    @SerializedName("description")
    val description: String = "",
    @SerializedName("profit_loss")
    val profitLoss: Double = 0.0
)
