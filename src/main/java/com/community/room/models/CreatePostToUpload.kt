package com.community.room.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization ignores Gson's SerializedName and uses property names, so inReplyToId,
 * statusId, spoilerText and mediaIds get different JSON keys under each library. Data written by
 * one library either leaves those fields at their defaults or fails when the other reads it.
 */
@Serializable
data class CreatePostToUpload constructor(
    /** The local data id of the status to be posted. **/
    @SerializedName("localDataID")
    var localDataID: String = "",

    /** The in reply to id of the status to be posted. **/
    @SerializedName("in_reply_to_id")
    var inReplyToId: String = "",

    /** The status id of the status to be posted. **/
    @SerializedName("status_id")
    var statusId: String = "",


    /** The text of the status to be posted. **/
    @SerializedName("status")
    var status: String = "",


    /** The spoiler text of the status to be posted. **/
    @SerializedName("spoiler_text")
    var spoilerText: String = "",

    /** The list of ids which denote the attachments of the status to be posted. **/
    @SerializedName("media")
    var mediaIds: List<String> = emptyList(),

    /** The visibility of the status to be posted. **/
    @SerializedName("visibility")
    var visibility: String = "public",

    /** Is the status which is about to be posted a sensitive one or not **/
    @SerializedName("sensitive")
    val sensitive: Boolean = false,

    /** In which language the status to be posted is written in **/
    @SerializedName("language")
    val language: String = "",
)
