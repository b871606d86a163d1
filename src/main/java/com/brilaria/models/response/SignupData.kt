/*
 * Carries the signed-up user, which defaults to null.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class SignupData (
    @SerializedName("user")
    val user: User? = null
)
