package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Gson builds this through the no-arg constructor and keys
 * missing from the JSON keep these defaults. An explicit JSON null is still written by reflection,
 * even into non-null fields such as Quantity or trail. Gson fills Number fields with lazily parsed
 * numbers.
 */
data class OrderData(@SerializedName("TradeID") var TradeID:Int = 0,
                     @SerializedName("Symbol") var Symbol:String? = null,
                     @SerializedName("AccountID") var AccountID:Number? = null,
                     @SerializedName("Quantity") var Quantity:Number = 0,
                     @SerializedName("Price") var Price:Double? =null,
                     @SerializedName("Commission") var Commission:Double = 0.0,
                     @SerializedName("Interest") var Interest:Double? = null,
                     @SerializedName("OpenCharge") var OpenCharge:Number? = null,
                     @SerializedName("Commentary") var Commentary:String? = null,
                     @SerializedName("Side") var Side:Number? = null,
                     @SerializedName("OpenTime") var OpenTime:String? = null,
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
