/*
 * Carries a new post's fields for Gson, which writes each property under its annotated snake_case
 * key.
 */
package com.community.models.request

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so a no-argument instance has visibility public, sensitive false
 * and no media ids.
 */
data class CreatePostRequest(@SerializedName("in_reply_to_id") var inReplyToId: String = "",
                             @SerializedName("status") var status: String = "",
                             @SerializedName("spoiler_text") var spoilerText: String = "",
                             @SerializedName("media_ids") var mediaIds: List<String> = listOf(),
                             @SerializedName("visibility") var visibility: String = "public",
                             @SerializedName("sensitive") val sensitive: Boolean = false,
                             @SerializedName("language") val language: String = ""
)
