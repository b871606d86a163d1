/*
 * Reply holding a UserDataItem under "data" plus message and status strings, all nullable and null
 * by default.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class UserResponse(
    @SerializedName("data")
    val data: UserDataItem? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("status")
    var status: String? = null
)
