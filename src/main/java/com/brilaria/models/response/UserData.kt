/*
 * Carries a user's id, username and email, keyed by the snake_case names in JSON.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class UserData(
    @SerializedName("user_id")
    var user_id: String = "",
    @SerializedName("username")
    var username: String = "",
    @SerializedName("email")
    var email: String = ""
)
