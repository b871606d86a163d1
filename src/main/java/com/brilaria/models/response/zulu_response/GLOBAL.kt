/*
 * Holds a flavor string, Double roiAnnualized and roiProfit, and Int zuluRank.
 */
package com.brilaria.models.response.zulu_response

data class GLOBAL(
    val flavor: String,
    val roiAnnualized: Double,
    val roiProfit: Double,
    val zuluRank: Int
)
