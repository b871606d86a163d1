/*
 * Wraps one InternalData in a numeric status and status text, in the same shape as
 * PostContextData.
 */
package com.community.models.response

import com.google.gson.annotations.SerializedName

 data class PostData(

    @SerializedName("status")
    val status: Int = 0,

    @SerializedName("statusText")
    val statusText: String = "",

    @SerializedName("data")
    val data: InternalData = InternalData()
)
