/*
 * Gson request body for a paged list query; here page is a String, and sort is a List, which
 * data-class equality compares by content.
 */
package com.alvevik.payload.req

import com.google.gson.annotations.SerializedName

data class WithdrawalRequest(
		@SerializedName("page")
		var page: String = "1",
		@SerializedName("perPage")
		var perPage: Int = 15,
		@SerializedName("search")
		var search: String = "",
		@SerializedName("sort")
		var sort: List<String> = emptyList()
)
