/*
 * Holds a user's profile; Gson maps upper-case JSON keys such as FIRSTNAME and USER_DOB onto these
 * properties, each nullable and null when absent.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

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
    val dob: String? = null
)
