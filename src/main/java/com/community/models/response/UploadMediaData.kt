/*
 * Describes one uploaded media item parsed by Gson: its id, url and type, each defaulting to
 * empty.
 */
package com.community.models.response

import com.google.gson.annotations.SerializedName

data class UploadMediaData(

    @SerializedName("id")  val id: String = "",
    @SerializedName("url")  val url: String = "",
    @SerializedName("type")  val type: String = "",
)
