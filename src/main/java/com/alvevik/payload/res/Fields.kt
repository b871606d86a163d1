/*
 * Holds a name that both Gson and kotlinx.serialization read under the key name.
 */
package com.alvevik.payload.res

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Fields(
    @SerializedName(value = "name") val name: String = ""
)
