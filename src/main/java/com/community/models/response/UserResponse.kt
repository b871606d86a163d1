/*
 * Gson fills the optional data, message and status keys; an absent key leaves null, and status can
 * be reassigned later.
 */
package com.community.models.response

import com.google.gson.annotations.SerializedName

data class UserResponse(
    @SerializedName("data")
    val data: UserDataItem? = null,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("status")
    var status: String? = null
)
