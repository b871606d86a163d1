/*
 * Response envelope in which the msg key fills message, info fills status and data holds
 * ConfigData.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class ConfigResponse(
    @SerializedName("msg") val message: String? = null,
    @SerializedName("info") var status: String? = null,
    @SerializedName("data") var data: ConfigData? = null
)
