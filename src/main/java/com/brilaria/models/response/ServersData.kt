/*
 * Wraps one server entry, whose name defaults to an empty string.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class ServersData (
    @SerializedName("name")
    val name: String = ""
)
