/*
 * Names an account and server type; both default to empty strings.
 */
package com.brilaria.models.request

import com.google.gson.annotations.SerializedName

data class AccountSwitchRequest(
    @SerializedName("account_id") var accountId : String = "",
    @SerializedName("server_type") var serverType : String = ""
)
