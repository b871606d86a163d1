/*
 * Sign-in result pairing a token string with the user's details.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class GoogleOneTapData(
    @SerializedName("token") val token: String = "",
    @SerializedName("user") val user: GoogleUserData = GoogleUserData()
)
