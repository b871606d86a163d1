/*
 * Records three independent mutable choices: stop loss, trailing stop loss and take profit. Each
 * is false by default, and Gson reads and writes them under the same JSON names.
 */
package com.brilaria.views.authorise.portfolio

import com.google.gson.annotations.SerializedName

data class TypeSelection(
    @SerializedName("isStopLossSelected")
    var isStopLossSelected: Boolean = false,
    @SerializedName("isTrailingStopLossSelected")
    var isTrailingStopLossSelected: Boolean = false,
    @SerializedName("isTakeProfitSelected")
    var isTakeProfitSelected: Boolean = false
)
