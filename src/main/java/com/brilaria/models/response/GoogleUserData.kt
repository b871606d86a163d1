/*
 * Gson model of a user record; each annotation ties a JSON key to a property.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class GoogleUserData(
    @SerializedName("email") val email: String = "",
    @SerializedName("uuid") val uuid: String = "",
    @SerializedName("provider") val provider: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("isRegistered") val isRegistered: Int = 0,
    @SerializedName("is_verified_email") val isVerifiedEmail: Int = 0,
)
