/*
 * Request body pairing a trading account id with a nullable SymbolMapping, which defaults to a new
 * instance.
 */
package com.brilaria.models.request

import com.google.gson.annotations.SerializedName

data class TraderSymbolsMappingSaveRequest(
    @SerializedName("trading_account_id") val tradingAccountId: String = "",
    @SerializedName("symbol_mapping") val symbolMapping: SymbolMapping? = SymbolMapping()
)
