/*
 * Carries an account operation as a Gson request body, with the same eight nullable fields and
 * JSON keys as the internal transfer request, so both serialize to the same shape.
 */
package com.brilaria.models.request

import com.google.gson.annotations.SerializedName

/**
 * Fields left null, such as the to_ destination fields when only one account is involved, are left
 * out of the JSON under Gson's default settings.
 */
data class OperationRequest(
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
