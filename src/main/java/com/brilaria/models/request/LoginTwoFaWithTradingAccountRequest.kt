/*
 * Holds the fields of a login request with an email, password and Google token, which Gson writes
 * to JSON under each SerializedName key.
 */
package com.brilaria.models.request

import com.google.gson.annotations.SerializedName

/**
 * Every property is mutable and has a default, so an empty instance can be filled in field by
 * field; xSiteEnvironment defaults to "dev" and isEmailLogin to 1.
 */
data class LoginTwoFaWithTradingAccountRequest(
    @SerializedName("email")
    var email: String = "",
    @SerializedName("password")
    var password: String = "",
    @SerializedName("x_site_environment")
    var xSiteEnvironment: String = "dev",
    @SerializedName("google_token")
    var googleToken: String = "",
    @SerializedName("server_type")
    var serverType: String = "",
    @SerializedName("encrypt_password")
    var encryptPassword: Boolean = false,
    @SerializedName("is_email_login")
    var isEmailLogin: Int = 1
)
