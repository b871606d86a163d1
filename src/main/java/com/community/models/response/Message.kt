/*
 * Holds a code and message pair decoded from JSON by Gson; both default to empty strings.
 */
package com.community.models.response

import com.google.gson.annotations.SerializedName

data class Message(
    @SerializedName("code")
    val code: String = "",

    @SerializedName("msg")
    val msg: String = ""
)
