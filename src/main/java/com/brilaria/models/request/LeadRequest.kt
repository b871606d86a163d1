/*
 * Holds the fields of a lead sign-up request, which Gson maps to the JSON keys in each
 * @SerializedName, such as ibReferLink to "IBREFERLINK".
 */
package com.brilaria.models.request

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so an unset instance sends blank strings, "0" for account_type,
 * admin_id and rm_id, and "dev" as the environment.
 */
data class LeadRequest(
    @SerializedName("fname")
    var fname: String = "",
    @SerializedName("email")
    var email: String = "",
    @SerializedName("lname")
    var lname: String = "",
    @SerializedName("IBREFERLINK")
    var ibReferLink: String = "",
    @SerializedName("account_type")
    var accountType: String = "0",
    @SerializedName("admin_id")
    var adminId: String = "0",
    @SerializedName("mobile")
    var mobile: String = "",
    @SerializedName("password")
    var password: String = "",
    @SerializedName("residence_country")
    var residenceCountry: String = "",
    @SerializedName("captchaToken")
    var captchaToken: String = "",
    @SerializedName("rm_id")
    var rmId: String = "0",
    @SerializedName("x_site_environment")
    var xSiteEnvironment: String = "dev",
)
