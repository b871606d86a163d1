/*
 * Holds a parsed profile; userId alone may be null, while the authenticator flag arrives as an Int
 * and both lists default to empty.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class Profile(
    @SerializedName("user_id") val userId: String? = null,
    @SerializedName("gAuthenticatorEnabled") val gAuthenticatorEnabled: Int = 0,
    @SerializedName("account") val account: List<AccountData> = emptyList(),
    @SerializedName("federations") val federations: List<Federation> = emptyList()
)
