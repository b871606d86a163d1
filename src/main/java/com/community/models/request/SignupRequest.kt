/*
 * Carries sign-up fields for Gson, mapping firstName, lastName and mobileNo to fname, lname and
 * mobile_no.
 */
package com.community.models.request

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so id starts at 0 and each string starts empty.
 */
data class SignupRequest(
    @SerializedName("fname") var firstName: String = "",
    @SerializedName("lname") var lastName: String = "",
    @SerializedName("email") var email: String = "",
    @SerializedName("password") var password: String = "",
    @SerializedName("country") var country: String = "",
    @SerializedName("mobile_no") var mobileNo: String = "",
    @SerializedName("username") var username: String = "",
    @SerializedName("id") var id: Int = 0,
)
