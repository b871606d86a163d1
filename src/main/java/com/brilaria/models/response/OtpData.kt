/*
 * Carries one account record that Gson parses from JSON, mapping snake_case keys such as admin_id
 * and mobile_no onto camelCase properties.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor Gson can call, and keys
 * absent from the JSON stay 0 or empty.
 */
data class OtpData(
    @SerializedName("id") val id: Int = 0,

    @SerializedName("admin_id") val adminId: Int = 0,

    @SerializedName("country") val country: String = "",

    @SerializedName("mobile_no") val mobileNo: String = "",

    @SerializedName("email") val email: String = "",

    @SerializedName("username") val username: String = "",

    @SerializedName("password") val password: String = "",

    @SerializedName("active") val active: String = "",

    @SerializedName("token") val token: String = "",

    @SerializedName("created") val created: String = "",

    @SerializedName("modified") val modified: String = "",

    @SerializedName("roles") val roles: String = "",

    @SerializedName("ib_id") val ibId: String = ""
)
