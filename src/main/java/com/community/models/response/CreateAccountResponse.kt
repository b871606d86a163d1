/*
 * Top-level account-creation reply; msg is nullable here, unlike the non-null MessageData in the
 * other response wrappers.
 */
package com.community.models.response

import com.google.gson.annotations.SerializedName

data class CreateAccountResponse(
    @SerializedName("info") var info: String = "",
    @SerializedName("msg") val msg: Message? = Message(),
    @SerializedName("data") val data: CreateAccountResponseData = CreateAccountResponseData()
)
