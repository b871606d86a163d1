/*
 * Carries two account ids, a server type and two tokens, read by Gson from the JSON keys shown,
 * with "actToken" in camelCase; any absent key leaves an empty string.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class AccountSwitchData(
    @SerializedName("act_account_id") var actAccountId: String = "",
    @SerializedName("account_id") var accountId: String = "",
    @SerializedName("server_type") var serverType: String = "",
    @SerializedName("token") var token: String = "",
    @SerializedName("actToken") var actToken: String = ""
)
