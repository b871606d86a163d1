/*
 * Holds the news records list, which defaults to empty.
 */
package com.alvevik.payload.res

import com.google.gson.annotations.SerializedName

data class NewsData(
    @SerializedName("records")
    var records: List<RecordsNews> = emptyList()
)
