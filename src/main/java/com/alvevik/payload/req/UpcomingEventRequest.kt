/*
 * Gson request body for a paged, filtered and sorted query, defaulting to page 1 with 15 per page.
 * Data-class equality would compare the sort Array by reference, so equals and hashCode are
 * overridden and every other field is compared as the generated versions would.
 */
package com.alvevik.payload.req

import com.google.gson.annotations.SerializedName

data class UpcomingEventRequest(
		@SerializedName("filter")
		var filter: Filter? = null,
		@SerializedName("search")
		var search: String? = null,
		@SerializedName("page")
		var page: Int = 1,
		@SerializedName("perPage")
		var perPage: Int = 15,
		@SerializedName("offset")
		var offset: Int = -330,
		// Set the default sort as an empty array
		@SerializedName("sort")
		var sort: Array<String> = emptyArray()
) {
	// Arrays are compared by content
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		// Requires the exact same runtime class, so a subclass instance never equals this one.
		if (javaClass != other?.javaClass) return false

		other as UpcomingEventRequest

		if (filter != other.filter) return false
		if (search != other.search) return false
		if (page != other.page) return false
		if (perPage != other.perPage) return false
		if (offset != other.offset) return false
		// Comparing arrays with contentEquals matches contentHashCode below, so equal requests
		// always hash alike.
		if (!sort.contentEquals(other.sort)) return false

		return true
	}

	override fun hashCode(): Int {
		// A null filter or search adds 0 to the hash.
		var result = filter?.hashCode() ?: 0
		result = 31 * result + (search?.hashCode() ?: 0)
		result = 31 * result + page
		result = 31 * result + perPage
		result = 31 * result + offset
		result = 31 * result + sort.contentHashCode()
		return result
	}
}
