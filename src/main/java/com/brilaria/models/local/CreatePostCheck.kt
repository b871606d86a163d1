/*
 * Groups four Gson-mapped Boolean flags (media, status, spoiler and poll), each false until set,
 * with keys matching the property names.
 */
package com.brilaria.models.local

import com.google.gson.annotations.SerializedName

data class CreatePostCheck(

    @SerializedName("media")
    var media: Boolean = false,

    @SerializedName("status")
    var status: Boolean = false,

    @SerializedName("spoiler")
    var spoiler: Boolean = false,

    @SerializedName("poll")
    var poll: Boolean = false,
)
