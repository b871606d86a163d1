/*
 * News reply: msg as text or an object, an info string, and NewsData.
 */
package com.alvevik.payload.res

import com.google.gson.annotations.SerializedName

data class NewsResponse(
    @SerializedName("msg")
    val msg: MsgType? = null,
    @SerializedName("info")
    var info: String? = null,
    @SerializedName("data")
    var data: NewsData? = null
)
