/*
 * Has the same code and msg shape as Message, but is a separate type.
 */
package com.alvevik.payload

import com.google.gson.annotations.SerializedName

data class MessageData(
    @SerializedName("code") val code: String = "",
    @SerializedName("msg")val msg: String = ""
)
