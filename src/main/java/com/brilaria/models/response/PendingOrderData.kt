/*
 * Holds one pending order decoded by Gson, with each property bound to its JSON key through
 * @SerializedName. Every parameter has a default, so Kotlin emits a no-argument constructor that
 * Gson can use, and keys missing from the JSON keep these defaults.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

/**
 * Side stays a bare Int, and trail, triggered and type stay strings, with trail defaulting to "0"
 * rather than empty. The sl and tp fields are nullable and stay null unless sent. Gson sets fields
 * by reflection, so an explicit JSON null can still reach non-null properties such as symbol.
 */
data class PendingOrderData(@SerializedName("AccountID")
                            var accountID: Int=0,
                            @SerializedName("ToClose")
                            var toClose: Int=0,
                            @SerializedName("Commentary")
                            var commentary: String?="",
                            @SerializedName("OpenTime")
                            var openTime: String="",
                            @SerializedName("OrderID")
                            var orderID: Int=0,
                            @SerializedName("Price")
                            var price: Double=0.0,
                            @SerializedName("Quantity")
                            var quantity: Double=0.0,
                            @SerializedName("Side")
                            var side: Int=0,
                            @SerializedName("Symbol")
                            var symbol: String="",
                            @SerializedName("Trail")
                            var trail: String="0",
                            @SerializedName("Triggered")
                            var triggered: String="",
                            @SerializedName("Type")
                            var type: String="",
                            @SerializedName("slPrice")
                            var slPrice: Double?=null,
                            @SerializedName("slOrderId")
                            var slOrderId: Int?=null,
                            @SerializedName("slType")
                            var slType: String?="",
                            @SerializedName("tpOrderId")
                            var tpOrderId: Int?=null,
                            @SerializedName("tpPrice")
                            var tpPrice: Double?=null,
                            @SerializedName("tpType")
                            var tpType: String?="")
