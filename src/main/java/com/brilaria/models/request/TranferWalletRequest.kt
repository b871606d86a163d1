/*
 * Request body for a points transfer to another account; unless overridden, Gson sends
 * to_act_account_id as ECN and operation as TRANSFER LOYALTY.
 */
package com.brilaria.models.request

import com.google.gson.annotations.SerializedName

data class TranferWalletRequest(
    @SerializedName("to_act_account_id") var toActAccountId: String = "ECN",
    @SerializedName("to_account_id") var toAccountId: String = "",
    @SerializedName("to_currency") var toCurrency: String = "",
    @SerializedName("points") var points: String = "",
    @SerializedName("active_points") var activePoints: String = "",
    @SerializedName("operation") var operation: String = "TRANSFER LOYALTY"
)
