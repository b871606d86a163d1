/*
 * Filter criteria serialized by Gson under JSON keys matching the property names; the date bounds
 * are nullable strings and the other fields are integers defaulting to zero.
 */
package com.brilaria.views.authorise.portfolio

import com.google.gson.annotations.SerializedName

data class Filter(
    @SerializedName("from")
    var from: String? = null,
    @SerializedName("to")
    var to: String? = null,
    @SerializedName("filterBy")
    var filterBy: Int = 0,
    @SerializedName("groupBy")
    var groupBy: Int = 0,
    @SerializedName("customDate")
    var customDate: Int = 0,

    @SerializedName("status")
    var status:Int =0
)
