/*
 * Builds a Gson request body that changes an account's leverage, naming the account by its account
 * and act account IDs.
 */
package com.brilaria.models.request

import com.google.gson.annotations.SerializedName

/**
 * Leverage is sent as a String, and operation defaults to "CHANGE LEVERAGE"; the other fields
 * default to empty strings rather than null, so Gson always writes them.
 */
data class OperationStartRequest(
    @SerializedName("account_id")
    var accountId: String = "",
    @SerializedName("act_account_id")
    var actAccountId: String = "",
    @SerializedName("leverage")
    var leverage: String = "",
    @SerializedName("operation")
    var operation: String = "CHANGE LEVERAGE"
)
