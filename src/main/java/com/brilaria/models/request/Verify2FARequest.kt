/*
 * Request body sending one google_token string to verify, empty by default.
 */
package com.brilaria.models.request

import com.google.gson.annotations.SerializedName

data class Verify2FARequest(
    @SerializedName("google_token") var googleToken: String = ""
)
