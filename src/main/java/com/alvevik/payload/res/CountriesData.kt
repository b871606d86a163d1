/*
 * Gson model of one country entry; every field has a default, so a missing key yields an empty
 * string, false or 0.
 */
package com.alvevik.payload.res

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
    var flagIcon: String = "")
