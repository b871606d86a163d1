/*
 * Describes one symbol entry read from JSON: its original text, a nullable normalized form and a
 * rating.
 */
package com.brilaria.models.response

import com.google.gson.annotations.SerializedName

data class TraderSymbolData(
    @SerializedName("original")
    val original: String = "",
    @SerializedName("normalized")
    var normalized : String? = "",
    @SerializedName("rating")
    var rating: Double = 0.0

)
