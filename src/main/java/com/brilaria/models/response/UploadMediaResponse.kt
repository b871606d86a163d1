/*
 * Wraps an upload reply around the nested media data; msg is typed Any, so its JSON shape is left
 * open.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class UploadMediaResponse (
    @SerializedName("info")
    val info: String = "",

    @SerializedName("msg")
    val message: Any = Any(),

    @SerializedName("data")
    val data: UploadMediaData = UploadMediaData()
)
