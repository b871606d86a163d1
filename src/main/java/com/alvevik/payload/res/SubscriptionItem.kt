/*
 * One subscription record that maps snake_case JSON keys to camelCase properties; every field, ids
 * included, is a String defaulting to empty, so absent keys read as "" rather than null.
 */
package com.alvevik.payload.res

import com.google.gson.annotations.SerializedName

data class SubscriptionItem(
    @SerializedName("id") val id: String = "",
    @SerializedName("user_id") val userId: String = "",
    @SerializedName("plan_id") val planId: String = "",
    @SerializedName("pdetail_id") val pDetailId: String = "",
    @SerializedName("status") val status: String = "",
    @SerializedName("plan_name") val planName: String = "",
    @SerializedName("plan_type") val planType: String = ""
)
