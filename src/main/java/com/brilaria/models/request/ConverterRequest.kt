/*
 * Carries a currency conversion request; Gson maps each optional string field to its snake_case
 * JSON key.
 */
package com.brilaria.models.request

import com.google.gson.annotations.SerializedName

data  class ConverterRequest (
	@SerializedName("amount") val amount:String? = null,
	@SerializedName("from_currency") val fromCurrency:String? = null,
	@SerializedName("to_currency") val  toCurrency:String? = null
)
