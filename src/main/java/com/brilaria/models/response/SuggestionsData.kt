/*
 * Carries an availability flag and suggested strings, defaulting to false and an empty list.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class SuggestionsData(
    @SerializedName("available") val available: Boolean = false,
    @SerializedName("suggestions") val suggestions: List<String> = emptyList()
)
