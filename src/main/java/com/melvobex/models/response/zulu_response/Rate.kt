/*
 * Holds an Int count and two Double figures; nothing here checks their ranges or how they relate.
 */
package com.melvobex.models.response.zulu_response

data class Rate(
    val count: Int,
    val overall: Double,
    val overallPercent: Double
)
