/*
 * Describes one subscription record; every field, identifiers included, is read as a string from
 * snake_case JSON keys.
 */
package com.community.models.response

import com.google.gson.annotations.SerializedName

/**
 * Missing keys default to empty strings.
 */
data class SubscriptionItem(
    @SerializedName("id") val id: String = "",
    @SerializedName("user_id") val userId: String = "",
    @SerializedName("plan_id") val planId: String = "",
    @SerializedName("pdetail_id") val pDetailId: String = "",
    @SerializedName("status") val status: String = "",
    @SerializedName("plan_name") val planName: String = "",
    @SerializedName("plan_type") val planType: String = ""
)
