/*
 * Request body whose four nullable strings Gson serializes under snake_case keys, leaving out any
 * that are null unless serializeNulls is enabled.
 */
package com.brilaria.models.request

import com.google.gson.annotations.SerializedName

data class AccountDetailsRequest(
    @SerializedName("account_id") val account_id : String? = null,
    @SerializedName("act_account_id") val act_account_id : String? = null,
    @SerializedName("demo_live") val demo_live: String? = null,
    @SerializedName("platform") val platform: String? = null,
)
