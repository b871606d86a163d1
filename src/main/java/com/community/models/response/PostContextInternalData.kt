/*
 * Holds two InternalData lists under the ancestors and descendants keys, each empty by default.
 */
package com.community.models.response

import com.google.gson.annotations.SerializedName

 data class PostContextInternalData(

    @SerializedName("ancestors")
    val ancestors: List<InternalData> = emptyList(),

    @SerializedName("descendants")
    val descendants: List<InternalData> = emptyList()
)
