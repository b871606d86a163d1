/*
 * Holds a parsed demo-deposit reply: an info string, an optional Message and a loosely typed error
 * list.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class DemoDepositResponse(

	@field:SerializedName("info")
	var info: String = "",

	@field:SerializedName("msg")
	var message: Message? = null,

	@field:SerializedName("errors")
	var errors: List<Any> = emptyList()
)
