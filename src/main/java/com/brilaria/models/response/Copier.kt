/*
 * Two string lists read from the JSON keys Terminal and Social, empty by default.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class Copier(
    @SerializedName("Terminal") val terminal: List<String> = emptyList(),
    @SerializedName("Social") val social: List<String> = emptyList()
)
