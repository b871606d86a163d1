/*
 * Title and value pair that Gson maps to JSON keys of the same names.
 */
package com.brilaria.components.bottom_sheet

import com.google.gson.annotations.SerializedName

data class HelperModel(
    @SerializedName("title") val title: String = "",
    @SerializedName("value") val value: String = "")
