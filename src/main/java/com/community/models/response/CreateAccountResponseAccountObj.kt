/*
 * Describes the account returned after creation; its string fields are nullable, so callers must
 * handle null even though each defaults to empty.
 */
package com.community.models.response

import com.google.gson.annotations.SerializedName

data class CreateAccountResponseAccountObj(
        @SerializedName("password") var password: String? = "",
        @SerializedName("account_id") val accountId: String? = "",
        @SerializedName("currency") val currency: String? ="",
        @SerializedName("leverage") val leverage: String? = "",
        @SerializedName("platform") val platform: String? ="",
        @SerializedName("demo_live") val demoLive: Int = 0

        )
