/*
 * Gson request body carrying a date range, serialized under the FROM_DATE and TO_DATE keys.
 */
package com.brilaria.models.request

import com.google.gson.annotations.SerializedName

data class CancelledOrderRequest(
    @SerializedName("FROM_DATE")
    var fromDate: String = "",
    @SerializedName("TO_DATE")
    var toDate: String = ""
)
