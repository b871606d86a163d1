/*
 * Describes one country entry read from JSON; isSelected, dialCode and flagIcon are var, so they
 * can be changed after parsing, while the other properties stay fixed.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class CountriesData(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("isSelected")
    var isSelected: Boolean = false,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("iso2")
    val iso2: String = "",
    @SerializedName("is_eu")
    val isEu: Int = 0,
    @SerializedName("dialCode")
    var dialCode: String = "",
    @SerializedName("flagIcon")
    var flagIcon: String = ""
)
