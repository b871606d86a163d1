/*
 * Date-range body whose FROM_DATE and TO_DATE strings are nullable but default to empty.
 */
package com.brilaria.models.request

import com.google.gson.annotations.SerializedName

data class HistoryRequest(
    @SerializedName("FROM_DATE")
    var FROM_DATE: String? ="",
    @SerializedName("TO_DATE")
    var TO_DATE: String? =""
)
