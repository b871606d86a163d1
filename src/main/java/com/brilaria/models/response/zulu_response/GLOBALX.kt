/*
 * Carries a flavor string and one Double nme, both non-null.
 */
package com.brilaria.models.response.zulu_response

data class GLOBALX(
    val flavor: String,
    val nme: Double
)
