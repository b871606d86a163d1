/*
 * Hashtag query body with a main hashtag, an only_media flag, any, all and none tag lists, and a
 * result limit that defaults to 20.
 */
package com.brilaria.models.request

import com.google.gson.annotations.SerializedName

data class HashtagRequest(
    @SerializedName("hashtag")
    var hashtag: String="",
    @SerializedName("only_media")
    val onlyMedia: Boolean=false,
    @SerializedName("any")
    var any: List<String> =emptyList(),
    @SerializedName("all")
    var all: List<String> =emptyList(),
    @SerializedName("none")
    var none: List<String> =emptyList(),
    @SerializedName("limit")
    var limit : Int =20
)
