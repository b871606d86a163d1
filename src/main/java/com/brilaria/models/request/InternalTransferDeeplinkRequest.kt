/*
 * Holds a single nullable verify string for a Gson body; it defaults to null.
 */
package com.brilaria.models.request

import com.google.gson.annotations.SerializedName

data class InternalTransferDeeplinkRequest(
    @SerializedName("verify")
    var verify: String?=null,
)
