/*
 * Holds a code and msg pair, which MuteUserResponse nests under its msg key.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class MessageData(

    @field:SerializedName("code")
    val code: String = "",

    @field:SerializedName("msg")
    val msg: String = ""
)
