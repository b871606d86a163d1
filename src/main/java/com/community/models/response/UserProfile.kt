/*
 * Maps a profile whose JSON keys are upper-case, such as FIRSTNAME and USER_DOB, onto camel-case
 * properties.
 */
package com.community.models.response

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so absent keys stay null, and dob holds the date as
 * plain text.
 */
data class UserProfile(
    @SerializedName("FIRSTNAME")
    val firstName: String? = null,
    @SerializedName("LASTNAME")
    val lastName: String? = null,
    @SerializedName("EMAIL")
    val email: String? = null,
    @SerializedName("CITY")
    val city: String? = null,
    @SerializedName("COUNTRY")
    val country: String? = null,
    @SerializedName("USER_DOB")
    val dob: String? = null,
)
