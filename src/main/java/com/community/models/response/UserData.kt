/*
 * Gson fills the user's id, name and email from matching JSON keys, each defaulting to empty text.
 */
package com.community.models.response

import com.google.gson.annotations.SerializedName

data class UserData (
    @SerializedName("user_id" ) var user_id : String = "",
    @SerializedName("username" ) var username : String = "",
    @SerializedName("email"    ) var email    : String = ""

)
