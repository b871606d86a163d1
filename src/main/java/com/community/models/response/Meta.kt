/*
 * Groups the original, small and focus entries of a payload under their JSON keys.
 */
package com.community.models.response

import com.brilaria.models.response.Original
import com.google.gson.annotations.SerializedName

import kotlinx.serialization.Serializable

/**
 * With no defaults on any property, kotlinx.serialization treats all three keys as required, while
 * Gson reads the same names.
 */
@Serializable
data class Meta(
    @SerializedName("original")
    val original: Original,
    @SerializedName("small")
    val small: Small,
    @SerializedName("focus")
    val focus: Focus
)
