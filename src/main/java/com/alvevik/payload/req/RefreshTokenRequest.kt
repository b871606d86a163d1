/*
 * Holds token and account data that Gson writes to JSON under the annotated keys.
 */
package com.alvevik.payload.req

import com.google.gson.annotations.SerializedName

/**
 * accountId is a String, and xSiteEnvironment defaults to "dev".
 */
data class RefreshTokenRequest(

    @SerializedName("refreshToken")
    var refreshToken: String = "",

    @SerializedName("account_id")
    var accountId: String = "",

    @SerializedName("x_site_environment")
    var xSiteEnvironment: String = "dev",

    )
