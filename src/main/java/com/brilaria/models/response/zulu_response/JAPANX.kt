/*
 * Repeats GLOBALX's two fields and adds Double nmeInBaseCurrency, without sharing a supertype.
 */
package com.brilaria.models.response.zulu_response

data class JAPANX(
    val flavor: String,
    val nme: Double,
    val nmeInBaseCurrency: Double
)
