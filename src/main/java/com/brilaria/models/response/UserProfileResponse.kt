/*
 * Wraps a profile reply: a DataItem payload, a message of any JSON shape, and info text.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class UserProfileResponse(
    @SerializedName("data")
    val data: DataItem? = null,
    @SerializedName("message")
    val msg: Any? =Any(),
    @SerializedName("info")
    var info: String? = null
)
