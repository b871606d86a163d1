/*
 * Gson model for the response to enabling 2FA.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

/**
 * msg is nullable, so an explicit JSON null replaces its default Message.
 */
data class Enable2FaResponse(
    @SerializedName("info")
    var info: String = "",

    @SerializedName("msg")
    val msg: Message? = Message(),

    @SerializedName("data")
    val data: String = ""
)
