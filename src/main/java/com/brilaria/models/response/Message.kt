/*
 * Pairs a code with msg text, both defaulting to empty strings.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class Message(

	@field:SerializedName("code")
	val code: String = "",

	@field:SerializedName("msg")
	val msg: String = ""
)
