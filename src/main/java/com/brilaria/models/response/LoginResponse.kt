/*
 * Gson fills LoginResponse from a login reply; msg is typed Any, so it accepts whatever JSON value
 * arrives.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class LoginResponse(
    @SerializedName("msg")
    val msg: Any = "",
    @SerializedName("info")
    var info: String? = null,
    @SerializedName("data")
    var data: LoginData? = null,
    @SerializedName("error")
    var error: String? = null
)
