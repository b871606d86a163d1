/*
 * Pairs a flavor string with a Double nme, compared by value.
 */
package com.melvobex.models.response.zulu_response

data class EUX(
    val flavor: String,
    val nme: Double
)
