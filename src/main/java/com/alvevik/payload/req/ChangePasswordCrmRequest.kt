/*
 * Gson-mapped pair sending the old password as oldpassword and the new one as password.
 */
package com.alvevik.payload.req

import com.google.gson.annotations.SerializedName

data class ChangePasswordCrmRequest(
    @SerializedName("oldpassword")
    var oldPassword: String = "",

    @SerializedName("password")
    var password: String = ""
)
