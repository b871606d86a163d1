/*
 * Wraps the "user" object of a login response, which stays null when the key is missing.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class LoginData(
    @SerializedName("user")
    val user: User? = null
)
