/*
 * Holds one loyalty activity entry that Gson decodes from JSON, mixing nullable strings, integer
 * codes and non-null strings, each with a default so a missing key leaves null, 0 or an empty
 * string.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

/**
 * Fields are var, so the object can be changed after parsing; transactionType, transactionMethod
 * and status are plain integer codes with no mapping in this class.
 */
data class RecordsLoyalty(

	@SerializedName("card_id")
	var cardId: String? = null,

	@SerializedName("activity")
	var activity: String? = null,

	@SerializedName("volume")
	var volume: String? = null,

	@SerializedName("transaction_type")
	var transactionType: Int = 0,

	@SerializedName("transaction_method")
	var transactionMethod: Int = 0,

	@SerializedName("points")
	var points: String? = null,

	@SerializedName("currency")
	var currency: String? = null,

	@SerializedName("amount")
	var amount: String? = null,

	@SerializedName("ticket")
	var ticket: String? = null,

	@SerializedName("ticket_id")
	var ticketId: String? = null,

	@SerializedName("status")
	var status: Int = 0,

	@SerializedName("description")
	var description: String = "",

	@SerializedName("transaction_date")
	var transactionDate: String = "",

	@SerializedName("created")
	var created: String =""
)
