/*
 * Holds data that Gson writes to JSON under each annotated key, so upper-case keys such as
 * IBREFERLINK, OTP and ID are sent exactly as written.
 */
package com.alvevik.payload.req

import com.google.gson.annotations.SerializedName

/**
 * Unset fields default to blank strings, isCipher 1, id 0 and environment "dev".
 */
data class OtpVerificationRequest(

    @SerializedName("IBREFERLINK")
    var IBREFERLINK: String = "",

    @SerializedName("mobile")
    var mobile: String = "",

    @SerializedName("email")
    var email: String = "",

    @SerializedName("is_cipher")
    var isCipher: Int = 1,

    @SerializedName("password")
    var password: String = "",

    @SerializedName("x_site_environment")
    var xSiteEnvironment: String = "dev",

    @SerializedName("OTP")
    var otp: String = "",

    @SerializedName("ID")
    var id: Int = 0,

    )
