/*
 * Gson request body carrying the old and new password under the oldpassword and password keys.
 */
package com.brilaria.models.request

import com.google.gson.annotations.SerializedName

data class ChangePasswordCrmRequest(
    @SerializedName("oldpassword")
    var oldPassword: String = "",
    @SerializedName("password")
    var password: String = ""
)
