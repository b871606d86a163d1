/*
 * Carries a single role name, annotated for both Gson and kotlinx.serialization.
 */
package com.community.models.response

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Roles(
    @SerializedName("name") val name: String = ""
)
