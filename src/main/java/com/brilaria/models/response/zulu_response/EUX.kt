/*
 * Immutable value pairing a String flavor with a Double nme.
 */
package com.brilaria.models.response.zulu_response

data class EUX(
    val flavor: String,
    val nme: Double
)
