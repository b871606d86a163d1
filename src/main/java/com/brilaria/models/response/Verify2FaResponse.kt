/*
 * Reply with info text, a Message under "msg", and a plain string under "data", named with
 * backticks.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class Verify2FaResponse(
    @SerializedName("info")
    var info: String = "",
    @SerializedName("msg")
    val msg: Message? = Message(),
    @SerializedName("data")
    val `data`: String = ""

)
