/*
 * Wraps the "records" array of a deposit list, which defaults to empty rather than null.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class DepositData(

	@SerializedName("records")
	val records: List<Records> = listOf()
)
