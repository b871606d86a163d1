/*
 * Sign-in reply envelope; data is nullable, so a JSON null there leaves it null.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class GoogleOneTapResponse(
    @SerializedName("info") val info: String = "",
    @SerializedName("msg") val message: String = "",
    @SerializedName("data") val data: GoogleOneTapData? = GoogleOneTapData()
)
