/*
 * Holds one uploaded media item's id, url and type as read from JSON.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class UploadMediaData (
    @SerializedName("id")
    val id: String = "",

    @SerializedName("url")
    val url: String = "",

    @SerializedName("type")
    val type: String = ""
)
