/*
 * Holds a nullable Google token and a transaction ID, sent under snake_case Gson keys; both
 * default to null.
 */
package com.brilaria.models.request

import com.google.gson.annotations.SerializedName

data class InternalTransferRequest(
    @SerializedName("google_token")
    val googleToken: String?=null,@SerializedName("trans_id")
    val transId: String?=null
)
