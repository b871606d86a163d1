/*
 * Holds an application's name and website from JSON, each defaulting to empty.
 */
package com.community.models.response

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Application(
    @SerializedName("name") val name: String = "",
    @SerializedName("website") val website: String = ""
)
