/*
 * Holds an Int count plus Double overall and overallPercent, all non-null.
 */
package com.brilaria.models.response.zulu_response

data class Rate(
    val count: Int,
    val overall: Double,
    val overallPercent: Double
)
