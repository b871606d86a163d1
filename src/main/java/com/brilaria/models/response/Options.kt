package com.brilaria.models.response

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Gson maps "votes_count" to votesCount; missing keys give "" and 0.
 */
@Serializable
data class Options(
    @SerializedName("title") val title: String = "",
    @SerializedName("votes_count") val votesCount: Int = 0
)
