/*
 * Holds one non-null EUX, GLOBALX, JAPANX and USX value, compared by value.
 */
package com.brilaria.models.response.zulu_response

data class FlavorDataX(
    val EU: EUX,
    val GLOBAL: GLOBALX,
    val JAPAN: JAPANX,
    val US: USX
)
