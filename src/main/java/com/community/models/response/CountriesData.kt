/*
 * Holds one country entry that Gson fills from JSON, with empty or zero defaults for keys the
 * payload omits.
 */
package com.community.models.response

import com.google.gson.annotations.SerializedName

data class CountriesData(
    @SerializedName("id") val id: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("iso2") val iso2: String = "",
    @SerializedName("is_eu") val isEu: Int = 0,
    @SerializedName("dialCode") var dialCode: String = "",
    @SerializedName("flagIcon") var flagIcon: String = "",
)
