/*
 * Gson-mapped holder for one nullable symbol, serialized under the capitalized key Symbol.
 */
package com.alvevik.payload.req

import com.google.gson.annotations.SerializedName

data class EventDetailRequest(
    @SerializedName( "Symbol")
    var symbol: String? = null

)
