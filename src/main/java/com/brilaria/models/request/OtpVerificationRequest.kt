/*
 * Carries sign-up details together with a one-time code and an ID, as a request body that Gson
 * turns into JSON under the keys given in each annotation.
 */
package com.brilaria.models.request

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to an empty string, so any value left unset is still written to the JSON as
 * an empty string rather than left out.
 */
data class OtpVerificationRequest(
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
        @SerializedName("username")
        var username: String = "",
        @SerializedName("OTP")
        var otp: String = "",
        @SerializedName("ID")
        var id: String = "")
