/*
 * Login reply envelope holding a typed message, info text, user data or an error string.
 */
package com.alvevik.payload

import com.alvevik.payload.res.MsgType
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and stays null when its key is missing.
 */
data class LoginResponse(
    @SerializedName("msg") val msg: MsgType? = null,
    @SerializedName("info") var info: String? = null,
    @SerializedName("data") var data: LoginData? = null,
    @SerializedName("error") var error: String? = null
)
