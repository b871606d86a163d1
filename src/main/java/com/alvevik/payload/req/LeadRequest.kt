/*
 * Gathers name, contact, password, country, captcha and referral fields into one mutable object
 * that Gson writes under the keys given in each annotation.
 */
package com.alvevik.payload.req

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so callers set only what they collect: the id fields and account
 * type default to the string "0", and the environment and two source fields hold fixed values
 * unless overwritten; property names differ from several keys, so renaming a property leaves the
 * JSON unchanged.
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

    @SerializedName("source_first")
    var sourceFirst: String = "/register",

    @SerializedName("source_second")
    var sourceSecond: String = "https://portal.example/register",

    @SerializedName("investing_ref")
    var investing_Ref: String = ""
)
