/*
 * Describes a wallet-points redemption as a JSON body for Gson, with the subject, reason, reason
 * text and operation already filled in by default.
 */
package com.brilaria.models.request

import com.google.gson.annotations.SerializedName

/**
 * With those defaults in place, a caller may set only the text, point values and title fields;
 * points and activePoints are strings, so Gson writes them as quoted JSON strings, not numbers.
 */
data class RedeemGiftRequest(
        @SerializedName("subject")
        var subject: String = "Redeem Wallet Points",
        @SerializedName("text")
        var text: String = "",
        @SerializedName("points")
        var points: String = "",
        @SerializedName("active_points")
        var activePoints: String = "",
        @SerializedName("point_desc")
        var pointDesc: String = "",
        @SerializedName("reason")
        var reason: Int = 118,
        @SerializedName("reason_text")
        var reasonText: String = "Redeem_Wallet_Points",
        @SerializedName("title")
        var title: Int = 0,
        @SerializedName("title_text")
        var titleText: String = "",
        @SerializedName("operation")
        var operation: String = "REDEEM LOYALTY")
