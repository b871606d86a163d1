/*
 * Groups required original, small and focus parts, which have no defaults, so each must be given
 * at construction.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Meta(

	@field:SerializedName("original")
	val original: Original,

	@field:SerializedName("small")
	val small: Small,

	@field:SerializedName("focus")
	val focus: Focus
)
