/*
 * Parsed deposit-list reply; msg and data start as fresh empty objects, so a reply lacking those
 * keys still yields non-null values.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class DepositListResponse(

	@SerializedName("msg")
	val msg: Message? = Message(),

	@SerializedName("info")
	var info: String? = null,

	@SerializedName("data")
	var data: DepositData? = DepositData()
)
