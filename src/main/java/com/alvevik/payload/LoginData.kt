/*
 * Wraps the user object that a login response carries under its data key.
 */
package com.alvevik.payload

import com.google.gson.annotations.SerializedName

data class LoginData(
    @SerializedName("user") val user: User? = null
)
