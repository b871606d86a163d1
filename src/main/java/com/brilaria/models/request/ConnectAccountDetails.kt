/*
 * Gson request body describing an account connection by account id, platform, server name, broker
 * name and password.
 */
package com.brilaria.models.request

import com.google.gson.annotations.SerializedName

/**
 * A default-constructed instance serializes all five fields as empty strings.
 */
data class ConnectAccountDetails(
    @SerializedName("account_id")
    var accountId: String = "",
    @SerializedName("platform")
    var platform: String = "",
    @SerializedName("server_name")
    var serverName: String = "",
    @SerializedName("broker_name")
    var brokerName: String = "",
    @SerializedName("password")
    var password: String = ""
)
