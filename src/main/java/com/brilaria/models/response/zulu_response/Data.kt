/*
 * Immutable value pairing a Long x with a Double y.
 */
package com.brilaria.models.response.zulu_response

data class Data(
    val x: Long,
    val y: Double
)
