/*
 * Gson request body pairing verify with trans_id; unset fields serialize as empty strings, not
 * null.
 */
package com.brilaria.models.request

import com.google.gson.annotations.SerializedName

data class ChangeLeverageFromDeepLinkRequest(
    @SerializedName("verify")
    var verify: String = "",
    @SerializedName("trans_id")
    var transId: String = ""
)
