/*
 * Gson maps the response's info text, msg into MessageData and data into BecomeCopierData, each
 * keeping its default when absent.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class BecomeCopierResponse(
    @SerializedName("info")
    val info: String = "",
    @SerializedName("msg")
    val message: MessageData = MessageData(),
    @SerializedName("data")
    val data: BecomeCopierData = BecomeCopierData()
)
