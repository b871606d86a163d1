/*
 * Payload holding a token and an email, both nullable, read from the keys token and email.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class VerifyOtpEmailAddData(
    @SerializedName("token")
    val token: String? = null,
    @SerializedName("email")
    val email: String? = null
)
