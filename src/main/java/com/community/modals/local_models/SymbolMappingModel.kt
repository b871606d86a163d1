/*
 * Pairs a symbol with its originalSymbol at an Int index, which defaults to 0 while both strings
 * default empty.
 */
package com.community.modals.local_models

import com.google.gson.annotations.SerializedName

data class SymbolMappingModel(
    @SerializedName("index") var index: Int = 0,
    @SerializedName("symbol") var symbol: String = "",
    @SerializedName("originalSymbol") var originalSymbol: String = "",

)
