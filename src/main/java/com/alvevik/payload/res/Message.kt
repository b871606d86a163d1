/*
 * Status payload holding a code and a message, both defaulting to empty strings.
 */
package com.alvevik.payload.res

import com.google.gson.annotations.SerializedName

data class Message(
    @SerializedName("code")
    val code: String = "",
    @SerializedName("msg")
    val msg: String = ""
)
