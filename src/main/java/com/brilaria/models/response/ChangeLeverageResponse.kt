/*
 * Gson reply to a leverage change whose msg is a nullable Message object, not text.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class ChangeLeverageResponse(
    @SerializedName("info") var info:String = "",
    @SerializedName("msg") val msg: Message? = Message()
)
