package com.brilaria.modals.local_models

import com.google.gson.annotations.SerializedName

/**
 * Country entry that Gson maps from name, dial_code and code keys, with empty-string defaults.
 */
data class CountryData(
    @SerializedName(value = "name")
    val name: String = "",
    @SerializedName(value = "dial_code")
    val dialCode: String = "",
    @SerializedName(value = "code")
    val code: String = "",
)
