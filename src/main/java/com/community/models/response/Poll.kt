/*
 * Poll state: expiry time and flag, a multiple flag, vote and voter counts, and the options list,
 * each with a default.
 */
package com.community.models.response

import com.brilaria.models.response.Options
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
 data class Poll(
    @SerializedName("id")
    val id: String = "",


    @SerializedName("expires_at")
    val expiresAt: String = "",


    @SerializedName("expired")
    val expired: Boolean = false,


    @SerializedName("multiple")
    val multiple: Boolean = false,


    @SerializedName("votes_count")
    val votesCount: Int = 0,


    @SerializedName("voters_count")
    val votersCount: Int = 0,

    @SerializedName("options")
    val options: List<Options> = listOf()
)
