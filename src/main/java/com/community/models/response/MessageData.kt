/*
 * Holds a code and message pair, both defaulting to empty strings.
 */
package com.community.models.response

import com.google.gson.annotations.SerializedName

data class MessageData(
    @SerializedName("code")
    val code: String = "",
    @SerializedName("msg")
    val msg: String = ""
) {
}
