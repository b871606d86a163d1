/*
 * Name-value string pair, mapped for both Gson and kotlinx.serialization, whose key names agree
 * here.
 */
package com.community.models.response

import com.google.gson.annotations.SerializedName

import kotlinx.serialization.Serializable

@Serializable
data class Fields(@SerializedName("name") val name: String = "",
                  @SerializedName("value") val value: String = "")
