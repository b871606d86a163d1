/*
 * Gson-mapped body of three nullable strings (accountId, actAccountId, leverage) plus an operation
 * field preset to "CHANGE LEVERAGE".
 */
package com.alvevik.payload.req

import com.google.gson.annotations.SerializedName

data class ChangeLeverageRequest(
    @SerializedName("account_id")
    var accountId: String? = null,

    @SerializedName("act_account_id")
    var actAccountId: String? = null,

    @SerializedName("leverage")
    var leverage: String? = null,

    @SerializedName("operation")
    var operation: String = "CHANGE LEVERAGE"
)
