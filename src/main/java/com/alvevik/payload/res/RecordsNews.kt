package com.alvevik.payload.res

import com.google.gson.annotations.SerializedName

/** One market news article of the news list. */
data class RecordsNews(
    @SerializedName("title") val title: String = "",
    @SerializedName("description") val description: String = "",
    @SerializedName("category") val category: String = "",
    @SerializedName("image") val image: String = "",
    @SerializedName("published") val published: String = ""
)
