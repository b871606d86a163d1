/*
 * Request body that Gson serializes under the keys isins, id and saveToWatchlist, where
 * saveToWatchlist is an Int defaulting to 0.
 */
package com.alvevik.payload.req

import com.google.gson.annotations.SerializedName

data class SubscribeData(

		@SerializedName("isins")
		var isins: List<String> = emptyList(),

		@SerializedName("id")
		var id: String? = null,

		@SerializedName("saveToWatchlist")
		var saveToWatchlist: Int = 0
)
