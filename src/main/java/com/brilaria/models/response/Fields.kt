/*
 * Single-name model annotated for both Gson and kotlinx.serialization.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Both libraries read the same key, name.
 */
@Serializable
data class Fields(

    @SerializedName("name")
    val name: String = ""
)
