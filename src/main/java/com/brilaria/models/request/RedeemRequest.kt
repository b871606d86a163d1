/*
 * Holds the account and plan identifiers for a loyalty redemption, which Gson serializes under
 * snake_case keys.
 */
package com.brilaria.models.request

import com.google.gson.annotations.SerializedName

/**
 * planId, operation and couponCode have fixed defaults that are sent unchanged unless the caller
 * overrides them.
 */
data class RedeemRequest(
        @SerializedName("account_id")
        var accountId: String = "",
        @SerializedName("act_account_id")
        var actAccountId: String = "",
        @SerializedName("plan_id")
        var planId: Int = 6,
        @SerializedName("detail_id")
        var detailId:Int = 0,
        @SerializedName("operation")
        var operation: String = "LOYALITY_VPS",
        @SerializedName("couponcode")
        var couponCode: Int = -1
)
