/*
 * Pairs an email with a password; both default to empty strings.
 */
package com.brilaria.models.request

import com.google.gson.annotations.SerializedName

data class AddEmailRequest(
    @SerializedName("email") var email : String = "",
    @SerializedName("password") var password : String = ""
)
