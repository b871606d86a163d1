/*
 * Holds the upload reply that Gson parses, with the msg key read into message and every field
 * given a default.
 */
package com.community.models.response

import com.google.gson.annotations.SerializedName

data class UploadMediaResponse(
    @SerializedName("info") val info: String = "",
    @SerializedName("msg") val message: MessageData = MessageData(),
    @SerializedName("data")  val data: UploadMediaData = UploadMediaData(),
)
