/*
 * Gson model holding a uid, a username and a Long createdAt, defaulting to empty strings and zero.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class CommonObject(
    @SerializedName("uid") val uid: String = "",
    @SerializedName("username") val username: String = "",
    @SerializedName("createdAt") val createdAt: Long = 0L
)
