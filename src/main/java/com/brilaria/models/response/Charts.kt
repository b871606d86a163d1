/*
 * Gson model of chart figures, each kept as a String that defaults to empty, so callers must parse
 * numbers themselves; the JSON keys coppiers and coppiers_pnl map to copiers and copiersPnl.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class Charts(
    @SerializedName("all_time_profits")
    val allTimeProfits: String = "",
    @SerializedName("aum")
    val aum: String = "",
    @SerializedName("coppiers")
    val copiers: String = "",
    @SerializedName("coppiers_pnl")
    val copiersPnl: String = "",
    @SerializedName("roi_1y")
    val roi1y: String = ""
)
