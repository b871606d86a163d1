/*
 * Carries a mentioned account's username and id, read from JSON keys of the same names.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Mentions(

	@field:SerializedName("username")
	val username: String = "",

	@field:SerializedName("id")
	val id: String = ""
)
