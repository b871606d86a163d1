/*
 * Gson model for instrument fields, all nullable; contract and trade sizes stay strings that
 * callers must parse.
 */
package com.community.models.response

import com.google.gson.annotations.SerializedName

/**
 * JSON keys differ from the property names, for example Min_Trade_Size maps to minTradeSize, and
 * isAdded defaults to false.
 */
data class InstrumentData( @SerializedName(value = "mn") val mn: String? = null,
                           @SerializedName(value = "isinid") val isInId: String? = null,
                           @SerializedName(value = "isAdded") val isAdded: Boolean? = false,
                           @SerializedName(value = "market_ContractSize") val marketContractSize: String? = null,
                           @SerializedName(value = "Min_Trade_Size") val minTradeSize: String? = null,
                           @SerializedName(value = "Max_Trade_Size") val maxTradeSize: String? = null,
                           @SerializedName(value = "type") val type: String? = null,)
