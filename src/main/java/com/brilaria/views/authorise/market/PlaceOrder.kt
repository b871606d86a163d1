/*
 * Request body for placing an order, written by Gson under the listed keys. tempOrderId is stamped
 * with the current epoch milliseconds when each instance is built, unless a value is passed.
 */
package com.brilaria.views.authorise.market

import com.google.gson.annotations.SerializedName

data class PlaceOrder(
    @SerializedName("symbol") var symbol: String?=null,
    @SerializedName("price") var price: Float?=0f,
    @SerializedName("quantity") var quantity: Float?=0f,
    @SerializedName("side") var side: Int = 0,
    @SerializedName("stop") var stop: Any?=0,
    @SerializedName("trail") var trail: Any?=0,
    @SerializedName("limit") var limit: Any?=0,
    @SerializedName("commentary") var commentary: String?=null,
    @SerializedName("tempOrderId") var tempOrderId: Long?= System.currentTimeMillis(),
    @SerializedName("account_id") var accountId: String?=null,
    @SerializedName("type") var type: String = ""
)
