/*
 * Gson-mapped password, cpassword and hash strings, each empty by default; nothing here checks
 * that the two passwords match.
 */
package com.alvevik.payload.req

import com.google.gson.annotations.SerializedName

data class ChangePasswordViaForgotRequest(
    @SerializedName("password")
    var password: String = "",

    @SerializedName("cpassword")
    var cPassword: String = "",

    @SerializedName("hash")
    var hash: String = ""
)
