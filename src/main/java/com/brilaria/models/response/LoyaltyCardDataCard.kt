/*
 * Describes one loyalty card as Gson reads it from JSON, with point counts kept as strings, not
 * numbers.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so Kotlin generates a no-argument constructor and keys absent from
 * the JSON keep them: id and tier become 0, the rest null. The key issuedPoints is matched exactly
 * as spelled.
 */
data class LoyaltyCardDataCard(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("card_no")
    val cardNo: String? = null,
    @SerializedName("user_id")
    val userId: String? = null,
    @SerializedName("issuedPoints")
    val issuedPoints: String? = null,
    @SerializedName("used_points")
    val usedPoints: String? = null,
    @SerializedName("expired_points")
    val expiredPoints: String? = null,
    @SerializedName("active_points")
    val activePoints: String? = null,
    @SerializedName("tier")
    val tier: Int = 0,
    @SerializedName("currency")
    val currency: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("level")
    val level: String? = null,
    @SerializedName("points_needed")
    val pointsNeeded: String? = null,
    @SerializedName("tier_desc")
    val tierDesc: String? = null
)
