/*
 * Transfer response envelope: msg parses into a Message object, data stays null when absent, and
 * errors holds untyped values.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class InternalTransferResponse(
    @SerializedName("info")
    val info: String = "",
    @SerializedName("msg")
    val message: Message = Message(),
    @SerializedName("data")
    val data: TransferData? = null,
    @SerializedName("errors")
    val errors: List<Any> = listOf()
)
