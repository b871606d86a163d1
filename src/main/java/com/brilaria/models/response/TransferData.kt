/*
 * Gson model for a transfer between two accounts, pairing each source field with a to_ counterpart
 * for the destination.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

/**
 * Every field is a nullable String defaulting to null, so keys absent from the JSON stay null and
 * amounts must be parsed by callers.
 */
data class TransferData(
    @SerializedName("act_account_id") val actAccountId: String? = null,
    @SerializedName("to_act_account_id") val toActAccountId: String? = null,
    @SerializedName("account_id") val accountId: String? = null,
    @SerializedName("to_account_id") val toAccountId: String? = null,
    @SerializedName("currency") val currency: String? = null,
    @SerializedName("to_currency") val toCurrency: String? = null,
    @SerializedName("amount") val amount: String? = null,
    @SerializedName("operation") val operation: String? = null,
    @SerializedName("ip_address") val ipAddress: String? = null,
    @SerializedName("to_amount") val toAmount: String? = null,
    @SerializedName("platform") val platform: String? = null,
    @SerializedName("to_platform") val toPlatform: String? = null,
)
