/*
 * Describes a post-creation JSON body; Gson writes each property under its annotated snake_case
 * key.
 */
package com.brilaria.models.request

import com.google.gson.annotations.SerializedName

/**
 * Gson skips only nulls by default, so the empty-string defaults are still sent as keys.
 */
data class CreatePostRequest(
    @SerializedName("in_reply_to_id")
    var inReplyToId: String = "",
    @SerializedName("status")
    var status: String = "",
    @SerializedName("spoiler_text")
    var spoilerText: String = "",
    @SerializedName("media_ids")
    var mediaIds: List<String> = listOf(),
    @SerializedName("visibility")
    var visibility: String = "public",
    @SerializedName("sensitive")
    val sensitive: Boolean = false,
    @SerializedName("language")
    val language: String = ""
)
