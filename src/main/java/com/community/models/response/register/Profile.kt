/*
 * Describes a registered user's profile with nullable fields only, so any value may be missing.
 * Fields typed Any take whatever JSON value arrives, with no type conversion.
 */
package com.community.models.response.register

/**
 * With no SerializedName annotations, Gson's default naming matches JSON keys to these exact
 * property names, such as residenceCountry.
 */
data class Profile(
    val address1: String? = null,
    val address2: Any? = null,
    val cid: String? = null,
    val city: String? = null,
    val country: String? = null,
    val created: String? = null,
    val displayImageUrl: Any? = null,
    val dob: String? = null,
    val firstname: String? = null,
    val gender: String? = null,
    val headerImg: Any? = null,
    val lastname: String? = null,
    val middlename: Any? = null,
    val modified: Any? = null,
    val postCode: Any? = null,
    val residenceCountry: String? = null,
    val status: Int? = null,
    val termsAgreed: String? = null,
    val timezone: String? = null,
    val userId: Int? = null,
    val websiteUrl: String? = null
)
