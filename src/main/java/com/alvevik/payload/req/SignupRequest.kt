/*
 * Holds signup fields that Gson writes as JSON, sending mobileNo under the key mobile_no.
 */
package com.alvevik.payload.req

import com.google.gson.annotations.SerializedName

/**
 * id defaults to 0.
 */
data class SignupRequest(

    @SerializedName("email")
    var email: String = "",

    @SerializedName("password")
    var password: String = "",

    @SerializedName("mobile_no")
    var mobileNo: String = "",

    @SerializedName("id")
    var id: Int = 0,

    )
