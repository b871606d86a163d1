/*
 * HistoryData has the same day, accounts and uses string fields and JSON keys as History.
 */
package com.community.models.response

import com.google.gson.annotations.SerializedName

data class HistoryData(@SerializedName("day") val day:String="",
                                 @SerializedName("accounts") val accounts:String="",
                                 @SerializedName("uses") val uses:String="",)
