/*
 * Pairs a flavor string with a Double named nme in one immutable value.
 */
package com.brilaria.models.response.zulu_response

data class USX(
    val flavor: String,
    val nme: Double
)
