/*
 * Describes one session by a type string and lists of StartEnd blocks and breaks, whose elements
 * may be null.
 */
package com.alvevik.payload.res

import com.brilaria.models.response.StartEnd
import com.google.gson.annotations.SerializedName

data class SessionInternalData(
    @SerializedName("type")
    val type: String = "",

    @SerializedName("blocks")
    val blocks: List<StartEnd?> = listOf(),

    @SerializedName("breaks")
    val breaks: List<StartEnd?> = listOf()
)
