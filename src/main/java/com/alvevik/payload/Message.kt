/*
 * Pairs a code with its message text; both default to empty strings.
 */
package com.alvevik.payload

import com.google.gson.annotations.SerializedName

data class Message(
    @SerializedName("code") val code: String = "",
    @SerializedName("msg") val msg: String = ""
)
