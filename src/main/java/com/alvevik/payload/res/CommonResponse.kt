/*
 * Shared reply shape: optional info text and msg, both null when absent.
 */
package com.alvevik.payload.res

import com.google.gson.annotations.SerializedName

data class CommonResponse(
    @SerializedName("info")
    val info: String? = null,
    @SerializedName("msg")
    val msg: MsgType? = null
)
