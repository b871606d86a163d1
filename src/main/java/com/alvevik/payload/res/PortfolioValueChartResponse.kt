/*
 * Pairs optional msg and info with balance rows; data defaults to an empty list when its key is
 * absent.
 */
package com.alvevik.payload.res

import com.google.gson.annotations.SerializedName

data class PortfolioValueChartResponse(
    @SerializedName("msg") val msg: MsgType? = null,
    @SerializedName("info") var info: String? = null,
    @SerializedName("data") var data: List<PortfolioValueChartData> = emptyList()
)
