/*
 * Splits a post's context into ancestor and descendant InternalData lists, each empty when its key
 * is absent.
 */
package com.brilaria.models.response

import com.community.models.response.InternalData
import com.google.gson.annotations.SerializedName

data class PostContextInternalData(
    @SerializedName("ancestors") val ancestors: List<InternalData> = emptyList(),
    @SerializedName("descendants") val descendants: List<InternalData> = emptyList()
)
