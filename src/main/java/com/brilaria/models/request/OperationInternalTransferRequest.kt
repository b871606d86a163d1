/*
 * Describes an internal transfer as a Gson request body, pairing a source account, act account and
 * currency with their to_ counterparts, plus an amount and an operation label.
 */
package com.brilaria.models.request

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable and default to null, and amount is a String, so callers format the
 * number themselves; with Gson's default settings, null fields are left out of the JSON.
 */
data class OperationInternalTransferRequest(
    @SerializedName("account_id")
    val accountId: String? = null,
    @SerializedName("act_account_id")
    val actAccountId: String? = null,
    @SerializedName("amount")
    val amount: String? = null,
    @SerializedName("currency")
    val currency: String? = null,
    @SerializedName("operation")
    val operation: String? = null,
    @SerializedName("to_account_id")
    val toAccountId: String? = null,
    @SerializedName("to_act_account_id")
    val toActAccountId: String? = null,
    @SerializedName("to_currency")
    val toCurrency: String? = null
)
