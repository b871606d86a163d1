/*
 * Holds a flavor string and two Double values, all required at construction with no defaults.
 */
package com.melvobex.models.response.zulu_response

data class JAPANX(
    val flavor: String,
    val nme: Double,
    val nmeInBaseCurrency: Double
)
