/*
 * Signup reply with info text, optional MsgType, and SignupData that is an empty instance when the
 * "data" key is absent.
 */
package com.alvevik.payload.res

import com.google.gson.annotations.SerializedName

data class SignupResponse(
	@SerializedName("info")
	val info: String = "",

	@SerializedName("msg")
	val msg: MsgType? = null,

	@SerializedName("data")
	val data: SignupData? = SignupData()
)
