/*
 * Wraps a mute result: info text, a MessageData read from the msg key, and MuteUserData read from
 * data.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class MuteUserResponse(

	@field:SerializedName("info")
	val info: String = "",

	@field:SerializedName("msg")
	val message: MessageData =MessageData(),

	@field:SerializedName("data")
	val data: MuteUserData =MuteUserData()
)
