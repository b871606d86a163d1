/*
 * Holds a country's name, dial code and code; only dialCode's JSON key differs, being dial_code.
 */
package com.community.modals.local_models

import com.google.gson.annotations.SerializedName

data class CountryData(
    @SerializedName("name") val name: String = "",
    @SerializedName("dial_code") val dialCode: String = "",
    @SerializedName("code") val code: String = ""
)
