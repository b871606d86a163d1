/*
 * Holds one deposit record that Gson decodes from JSON, mapping each snake_case key through
 * @SerializedName and keeping every value, amounts and dates included, as a string.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson can use, and
 * a key missing from the JSON stays an empty string; amount and conversionRate must be parsed by
 * the caller before any arithmetic.
 */
data class Records(

	@SerializedName("user_id")
	val userId: String = "",

	@SerializedName("dep_curr")
	val depCurr: String = "",

	@SerializedName("account_id")
	val accountId: String = "",

	@SerializedName("platform")
	val platform: String = "",

	@SerializedName("amount")
	val amount: String = "",

	@SerializedName("currency")
	val currency: String = "",

	@SerializedName("conversion_rate")
	val conversionRate: String = "",

	@SerializedName("deposit_type")
	val depositType: String = "",

	@SerializedName("deposit_method")
	val depositMethod: String = "",

	@SerializedName("transaction_id")
	val transactionId: String = "",

	@SerializedName("internal_tx_id")
	val internalTxId: String = "",

	@SerializedName("payment_status")
	val paymentStatus: String = "",

	@SerializedName("note")
	val note: String = "",

	@SerializedName("payment_date")
	val paymentDate: String = "",

	@SerializedName("created")
	val created: String = "",

	@SerializedName("modified")
	val modified: String = "",

	@SerializedName("wallet_no")
	val walletNo: String = "",

	@SerializedName("method_label")
	val methodLabel: String = ""
)
