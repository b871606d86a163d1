/*
 * Gson request body for a top-N query, with exchange defaulting to "NASDAQ" and topN to 20.
 */
package com.alvevik.payload.req

import com.google.gson.annotations.SerializedName

data class TopGainerRequest(
		@SerializedName("type")
		var type: String? = null,
		@SerializedName("exchange")
		var exchange: String = "NASDAQ",
		@SerializedName("topN")
		var topN: Int = 20
)
