/*
 * Describes a demo deposit JSON body with two account ids, an amount and a comment.
 */
package com.brilaria.models.request

import com.google.gson.annotations.SerializedName

/**
 * amount is a String, so Gson sends it quoted.
 */
data class DemoDepositRequest(
    @SerializedName("account_id")
    var accountId: String = "",
    @SerializedName("act_account_id")
    var actAccountId: String = "",
    @SerializedName("amount")
    var amount: String = "",
    @SerializedName("comment")
    var comment: String = "",
)
