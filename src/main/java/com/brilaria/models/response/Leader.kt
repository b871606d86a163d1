/*
 * Gson reads the JSON keys "Terminal" and "Social" into string lists, which stay empty when a key
 * is missing.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class Leader(
    @SerializedName("Terminal")
    val terminal: List<String> = emptyList(),

    @SerializedName("Social")
    val social: List<String> = emptyList()
)
