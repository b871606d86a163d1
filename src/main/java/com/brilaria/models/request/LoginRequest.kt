/*
 * Carries login credentials, which Gson serializes under the snake_case keys given in each
 * @SerializedName.
 */
package com.brilaria.models.request

import com.google.gson.annotations.SerializedName

/**
 * Unless set, is_email_login is sent as 1 and server_type as an empty string.
 */
data class LoginRequest(
    @SerializedName("email")
    var email: String = "",
    @SerializedName("password")
    var password: String = "",
    @SerializedName("is_email_login")
    var isEmailLogin: Int = 1,
    @SerializedName("server_type")
    var serverType: String = "",
)
