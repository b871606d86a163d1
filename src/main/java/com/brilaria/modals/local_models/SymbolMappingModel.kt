package com.brilaria.modals.local_models

import com.google.gson.annotations.SerializedName

/**
 * Mutable record pairing an index with a symbol and its originalSymbol, each serialized by Gson
 * under its own key.
 */
data class SymbolMappingModel(
    @SerializedName("index")
    var index: Int = 0,
    @SerializedName("symbol")
    var symbol: String = "",
    @SerializedName("originalSymbol")
    var originalSymbol: String = ""
)
