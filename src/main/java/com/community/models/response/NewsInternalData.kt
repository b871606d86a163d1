package com.community.models.response

import com.google.gson.annotations.SerializedName

/** A trending news link; history holds its daily use counts. */
data class NewsInternalData(
    @SerializedName("provider_name") val providerName: String = "",
    @SerializedName("published_at") val publishedAt: String = "",
    @SerializedName("title") val title: String = "",
    @SerializedName("history") val history: List<History> = emptyList()
)
