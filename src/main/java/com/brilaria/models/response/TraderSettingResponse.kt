/*
 * Top-level Gson model for the settings reply, pairing info and a MessageData message with the
 * TraderSettingData payload.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class TraderSettingResponse(
    @SerializedName("info")
    val info:String="",
    @SerializedName("msg")
    val message: MessageData = MessageData(),
    @SerializedName("data")
    val data: TraderSettingData = TraderSettingData()

)
