/*
 * Gson-mapped pair of google_token and trans_id strings, both empty by default.
 */
package com.alvevik.payload.req

import com.google.gson.annotations.SerializedName

data class ChangeLeverageTwoFaRequest(
    @SerializedName("google_token")
    var googleToken: String = "",

    @SerializedName("trans_id")
    var transId: String = ""
)
