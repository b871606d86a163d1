/*
 * Gson request body sending google_token with trans_id; both default to empty strings rather than
 * null.
 */
package com.brilaria.models.request

import com.google.gson.annotations.SerializedName

data class ChangeLeverageRequest(
    @SerializedName("google_token")
    var googleToken: String = "",
    @SerializedName("trans_id")
    var transId: String = ""
)
