/*
 * Holds a flavor string and a Double roiAnnualized, compared by value.
 */
package com.brilaria.models.response.zulu_response

data class JAPAN(
    val flavor: String,
    val roiAnnualized: Double
)
