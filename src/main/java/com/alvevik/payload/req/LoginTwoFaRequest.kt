/*
 * Holds login data that Gson writes to JSON, each property under the key named in its annotation.
 */
package com.alvevik.payload.req

import com.google.gson.annotations.SerializedName

/**
 * Defaults give blank strings, environment "dev" and encryptPassword false.
 */
data class LoginTwoFaRequest(

    @SerializedName("email")
    var email: String = "",

    @SerializedName("password")
    var password: String = "",

    @SerializedName("x_site_environment")
    var xSiteEnvironment: String = "dev",

    @SerializedName("google_token")
    var googleToken: String = "",

    @SerializedName("encrypt_password")
    var encryptPassword: Boolean = false,

    )
