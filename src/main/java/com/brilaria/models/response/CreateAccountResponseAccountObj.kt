/*
 * Holds the created account's details found at data.account; each string field may be null, and
 * demo_live is read as an integer defaulting to 0.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class CreateAccountResponseAccountObj(
    @SerializedName("password") var password: String? = "",
    @SerializedName("account_id") val accountId: String? = "",
    @SerializedName("currency") val currency: String? = "",
    @SerializedName("leverage") val leverage: String? = "",
    @SerializedName("platform") val platform: String? = "",
    @SerializedName("demo_live") val demoLive: Int = 0
)
