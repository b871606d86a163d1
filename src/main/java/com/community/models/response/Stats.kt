/*
 * Performance statistics parsed by Gson: assets, PnL, copier figures, ROI from one day to one
 * year, instruments, asset-class shares and chart data.
 */
package com.community.models.response

import com.brilaria.models.response.Charts
import com.google.gson.annotations.SerializedName

/**
 * JSON keys coppiers and coppiers_pnl map to properties spelled copiers; absent keys leave zeros,
 * empty lists and default nested objects.
 */
data class Stats(
    @SerializedName("aum") val aum: Int = 0,
    @SerializedName("floating_pnl") val floatingPnl: Int = 0,
    @SerializedName("all_time_profits") val allTimeProfits: Int = 0,
    @SerializedName("coppiers") val copiers: Int = 0,
    @SerializedName("coppiers_pnl") val copiersPnl: Int = 0,
    @SerializedName("roi_1y") val roi1y: Int = 0,
    @SerializedName("roi_6m") val roi6m: Int = 0,
    @SerializedName("roi_3m") val roi3m: Int = 0,
    @SerializedName("roi_1m") val roi1m: Int = 0,
    @SerializedName("roi_15d") val roi15d: Int = 0,
    @SerializedName("roi_7d") val roi7d: Int = 0,
    @SerializedName("roi_1d") val roi1d: Int = 0,
    @SerializedName("net_pnl") val netPnl: Int = 0,
    @SerializedName("instruments") val instruments: List<String> = emptyList(),
    @SerializedName("share_by_asset_class") val shareByAssetClass: ShareByAssetClass = ShareByAssetClass(),
    @SerializedName("charts") val charts: Charts = Charts()
)
