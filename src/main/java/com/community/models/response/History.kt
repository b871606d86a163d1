/*
 * Gson model with day, accounts and uses all held as strings, each defaulting to empty.
 */
package com.community.models.response

import com.google.gson.annotations.SerializedName

data class History(@SerializedName("day") val day:String="",
                                @SerializedName("accounts") val accounts:String="",
                                @SerializedName("uses") val uses:String="",)
