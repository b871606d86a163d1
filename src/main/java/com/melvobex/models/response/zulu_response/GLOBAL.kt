/*
 * Holds a flavor string, two Double figures and an Int rank; as a data class, equality compares
 * all four fields.
 */
package com.melvobex.models.response.zulu_response

data class GLOBAL(
    val flavor: String,
    val roiAnnualized: Double,
    val roiProfit: Double,
    val zuluRank: Int
)
