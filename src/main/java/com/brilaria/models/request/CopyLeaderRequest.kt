/*
 * Bundles the settings for copying a leader's trades into one request body, with Gson keys
 * matching the camelCase property names.
 */
package com.brilaria.models.request

import com.google.gson.annotations.SerializedName

/**
 * Every property is mutable and has a default, so an instance can be built empty and filled field
 * by field; only maxLotsPerMarket is nullable, and lotsValue starts at 0.01 while the other
 * numbers start at 0.
 */
data class CopyLeaderRequest(
    @SerializedName("trader")  var trader:Int=0,
    @SerializedName("leader") var leader:String="",
    @SerializedName("lotsMethod") var lotsMethod:String="",
    @SerializedName("lotsValue") var lotsValue:Double=0.01,
    @SerializedName("reverseSignal") var reverseSignal:Boolean=false,
    @SerializedName("leaderCondOrders") var leaderCondOrders:Boolean=false,
    @SerializedName("maxLots") var maxLots:Int=0,
    @SerializedName("maxLotsPerMarket") var maxLotsPerMarket:String?=null,
    @SerializedName("slPips") var slPips:Int=0,
    @SerializedName("tpPips") var tpPips:Int=0,
    @SerializedName("slTrail") var slTrail:Boolean=false,
    @SerializedName("investAmount") var investAmount:Int=0,
    @SerializedName("copyLeaderPositions") var copyLeaderPositions:Boolean=false,
    @SerializedName("slOnCapital") var slOnCapital:Int=0,
    @SerializedName("tpOnCapital") var tpOnCapital:Int=0,
    @SerializedName("slAlert") var slAlert:Int=0,
    @SerializedName("tpAlert") var tpAlert:Int=0
    ){}
