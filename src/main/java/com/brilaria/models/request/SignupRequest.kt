/*
 * Gson request body for signup whose property names differ from the JSON keys: for example,
 * firstName is sent as "fname" and mobileNo as "mobile_no".
 */
package com.brilaria.models.request

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so id stays 0 unless the caller sets it.
 */
data class SignupRequest(
    @SerializedName("fname")
    var firstName: String = "",
    @SerializedName("lname")
    var lastName: String = "",
    @SerializedName("email")
    var email: String = "",
    @SerializedName("password")
    var password: String = "",
    @SerializedName("country")
    var country: String = "",
    @SerializedName("mobile_no")
    var mobileNo: String = "",
    @SerializedName("username")
    var username: String = "",
    @SerializedName("id")
    var id: Int = 0
)
