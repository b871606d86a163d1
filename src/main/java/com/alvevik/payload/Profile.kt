/*
 * User profile payload with integer flags for the authenticator and EU status, plus linked
 * accounts and federations.
 */
package com.alvevik.payload

import com.google.gson.annotations.SerializedName
import com.brilaria.models.response.AccountData

/**
 * Missing list keys give empty lists rather than null; userId alone stays nullable.
 */
data class Profile(
    @SerializedName("user_id") val userId: String? = null,
    @SerializedName("gAuthenticatorEnabled") val gAuthenticatorEnabled: Int = 0,
    @SerializedName("IS_FROM_EU") val isFromEu: Int = 0,
    @SerializedName("account") val account: List<AccountData> = emptyList(),
    @SerializedName("federations") val federations: List<Federation> = emptyList()
)
