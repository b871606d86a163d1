/*
 * Password change reply whose info defaults to an empty string rather than null.
 */
package com.alvevik.payload.res

import com.google.gson.annotations.SerializedName

data class ChangePasswordViaForgotResponse(
    @SerializedName("info")
    val info: String = "",
    @SerializedName("msg")
    val msg: MsgType? = null
)
