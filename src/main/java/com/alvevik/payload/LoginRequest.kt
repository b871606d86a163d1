/*
 * Login request body, serialized under snake_case keys, with the environment defaulting to dev.
 */
package com.alvevik.payload

import com.google.gson.annotations.SerializedName

/**
 * The fields are var, so callers can fill them after construction.
 */
data class LoginRequest(
    @SerializedName("email") var email: String = "",
    @SerializedName("password") var password: String = "",
    @SerializedName("x_site_environment") var xSiteEnvironment: String = "dev"
)
