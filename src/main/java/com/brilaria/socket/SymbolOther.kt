/*
 * Holds one trading symbol's descriptive and trading settings as a mutable data class that can be
 * read from or written as JSON by two libraries. Gson matches each property to the key named in
 * its SerializedName annotation, such as "isinid" for isInId. Many numeric settings are kept as
 * strings with text defaults like "0.0", while closePx, previousClose, typeRenamed and
 * conditionDistance are doubles. isSubscribed has no annotation, so Gson reads and writes it under
 * its property name.
 */
package com.brilaria.socket

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization ignores Gson's SerializedName and names keys after the properties, so
 * "isInId" rather than "isinid". Every parameter has a default, so Kotlin also emits a no-argument
 * constructor; keys missing from the JSON then keep these defaults.
 */
@Serializable
data class SymbolOther(
    @SerializedName("id") var id: Int? = 0,
    @SerializedName("provider") var provider: String? = null,
    @SerializedName("mn") var mn: String? = null,
    @SerializedName("isinid") var isInId: String? = null,
    @SerializedName("Description") var description: String? = null,
    @SerializedName("Spread") var spread: String? = null,
    @SerializedName("type") var type: String = "",
    @SerializedName("Tick_Size") var tickSize: String = "0.0",
    @SerializedName("Tick_Value") var tickValue: String? = "0.0",
    @SerializedName("Contract_Size") var contractSize: String? = "0.0",
    @SerializedName("market_ContractSize") var marketContractSize: String? = "0.0",
    @SerializedName("Min_Trade_Size") var minTradeSize: String = "0.0",
    @SerializedName("Max_Trade_Size") var maxTradeSize: String? = "0.0",
    @SerializedName("trade_by") var tradeBy: String? = "0.0",
    @SerializedName("condition_distance") var conditionDistance: Double? = 0.0,
    @SerializedName("Long_Swaps") var longSwaps: String? = null,
    @SerializedName("Short_Swaps") var shortSwaps: String? = null,
    @SerializedName("Limit_Stop_levels") var limitStopLevels: String? = "0",
    @SerializedName("Trading_Hours") var tradingHours: String? = null,
    @SerializedName("short_selling") var shortSelling: String = "false",
    @SerializedName("closepx") var closePx: Double? = null,
    @SerializedName("swap_type") var swapType: String? = null,
    @SerializedName("levRT") var levRT: String? = null,
    @SerializedName("pip_size") var pipSize: String = "0.0",
    @SerializedName("active") var active: Int? = 0,
    @SerializedName("base_currency") var baseCurrency: String = "",
    @SerializedName("provider_type") var providerType: String? = null,
    @SerializedName("updated") var updated: String? = null,
    @SerializedName("figi") var fiGi: String? = null,
    @SerializedName("isincode") var isInCode: String? = null,
    @SerializedName("exchange") var exchange: String = "",
    @SerializedName("exchange_finhhub") var exchangeFinHhub: String? = null,
    @SerializedName("info_symbol") var infoSymbol: String? = null,
    @SerializedName("previous_close") var previousClose: Double = 0.0,
    @SerializedName("typeRenamed") var typeRenamed: Double = 0.0,
    var isSubscribed: Boolean = false,
)
