/*
 * Envelope of a demo account creation reply; msg and data default to new Message and AccountData
 * instances.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class DemoAccountCreateResponse(
    @SerializedName("info")
    val info: String?=null,
    @SerializedName("msg")
    val msg: Message?=Message(),
    @SerializedName("data")
    val data: AccountData?=AccountData()
)
