/*
 * Wraps a single integer read from the JSON key profile, defaulting to 0.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class ProfileZ(
    @SerializedName("profile")
    val profile: Int = 0
)
