/*
 * Holds a numeric status and its statusText, defaulting to 0 and empty.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class MuteUserData(

	@SerializedName("status")
	val status: Int = 0,

	@SerializedName("statusText")
	val statusText: String = "",
)
