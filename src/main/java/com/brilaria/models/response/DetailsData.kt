/*
 * Groups open trades, open orders and history as untyped lists, all empty by default, while
 * margin_detail stays null when its key is absent.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class DetailsData(

	@field:SerializedName("open_trades")
	var open_trades: List<Any> = emptyList(),

	@field:SerializedName("open_orders")
	var open_orders: List<Any> = emptyList(),

	@field:SerializedName("margin_detail")
	var margin_detail: MarginDetails? = null,

	@field:SerializedName("history")
	var history: List<Any> = emptyList()
)
