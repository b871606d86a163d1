/*
 * Holds the fields of one post to upload; under Gson each property is read and written under the
 * key in its SerializedName annotation, such as media for mediaIds.
 */
package com.brilaria.room.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so an empty instance can be built and filled in later; visibility is
 * the only non-empty default, "public".
 */
@Serializable
data class CreatePostToUpload(
    @SerializedName("localDataID")
    var localDataID : String = "",
    @SerializedName("in_reply_to_id")
    var inReplyToId: String = "",
    @SerializedName("status_id")
    var statusId: String = "",
    @SerializedName("status")
    var status: String = "",
    @SerializedName("spoiler_text")
    var spoilerText: String = "",
    @SerializedName("media")
    var mediaIds: List<String> = emptyList(),
    @SerializedName("visibility")
    var visibility: String = "public",
    @SerializedName("sensitive")
    val sensitive: Boolean = false,
    @SerializedName("language")
    val language: String = "",
)
