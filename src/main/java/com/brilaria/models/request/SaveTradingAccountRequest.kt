/*
 * Gson request body for saving a trading account, with each field written under its annotated
 * snake_case key.
 */
package com.brilaria.models.request

import com.google.gson.annotations.SerializedName

data class SaveTradingAccountRequest(
    @SerializedName("account_id")
    var accountId: String = "",
    @SerializedName("password")
    var password: String = "",
    @SerializedName("server_type")
    var serverType: String = ""
)
