/*
 * Holds the SymbolOther instrument list with a version number, defaulting to an empty list and
 * zero.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName
import com.brilaria.socket.SymbolOther

data class InstrumentData(
    @SerializedName("instruments") var instruments: List<SymbolOther> = emptyList(),
    @SerializedName("version") var version: Int = 0,
)
