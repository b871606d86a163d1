/*
 * Carries hashtag query options for Gson, each under its annotated JSON key.
 */
package com.community.models.request

import com.google.gson.annotations.SerializedName

/**
 * Defaults give a limit of 20, onlyMedia false and empty any, all and none lists.
 */
data class HashtagRequest(@SerializedName("hashtag") var hashtag: String = "",
                          @SerializedName("only_media") val onlyMedia: Boolean = false,
                          @SerializedName("any") var any: List<String> = listOf(),
                          @SerializedName("all") var all: List<String> = listOf(),
                          @SerializedName("none") var none: List<String> = listOf(),
                          @SerializedName("limit") var limit: Int = 20
)
