/*
 * Carries one email string, serialized by Gson under key email and empty by default.
 */
package com.alvevik.payload.req

import com.google.gson.annotations.SerializedName

data class ForgotPasswordRequest(
    @SerializedName("email")
    var email: String = ""
)
