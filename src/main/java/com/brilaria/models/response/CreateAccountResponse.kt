/*
 * Gson maps the account-creation reply's info, msg and data keys onto these fields, and each field
 * starts from a default instance.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class CreateAccountResponse(
    @SerializedName("info") var info: String = "",
    @SerializedName("msg") val msg: Message? = Message(),
    @SerializedName("data") val data: CreateAccountResponseData = CreateAccountResponseData()
)
