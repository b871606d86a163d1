/*
 * Holds one order or trade record read from JSON by Gson, with each property bound to a JSON key
 * through its SerializedName annotation.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, which lets
 * Gson leave keys missing from the JSON at these defaults, such as trail at "0" and orderType,
 * slType and tpType at an empty string. Keys mix PascalCase, camelCase and snake_case, so each
 * must match the JSON spelling exactly. The stop-loss and take-profit prices are strings, while
 * price is a Double.
 */
data class OrderData(@SerializedName("TradeID") var tradeID:Int = 0,
                     @SerializedName("Symbol") var symbol:String? = null,
                     @SerializedName("AccountID") var accountID:Number? = null,
                     @SerializedName("Quantity") var quantity:Number = 0,
                     @SerializedName("Price") var price:Double? =null,
                     @SerializedName("Commission") var commission:Double = 0.0,
                     @SerializedName("Interest") var interest:Double? = null,
                     @SerializedName("OpenCharge") var openCharge:Number? = null,
                     @SerializedName("Commentary") var commentary:String? = null,
                     @SerializedName("Side") var side:Number? = null,
                     @SerializedName("OpenTime") var openTime:String? = null,
                     @SerializedName("leader_uuid") var leaderUuid:String? = null,
                     @SerializedName("pnl") var pnl : Double? = null,
                     @SerializedName("type") var orderType : String? = "",
                     @SerializedName("slOrderId") var slOrderId : Int? =  null,
                     @SerializedName("tpOrderId") var tpOrderId : Int? =  null,
                     @SerializedName("slType") var slType : String? = "",
                     @SerializedName("tpType") var tpType : String? = "",
                     @SerializedName("slPrice") var slPrice : String? = null,
                     @SerializedName("trail") var trail : String = "0",
                     @SerializedName("tpPrice") var tpPrice : String? = null
)
