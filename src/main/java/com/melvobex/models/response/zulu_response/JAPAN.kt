/*
 * Holds a flavor string and one Double, both required at construction since neither has a default.
 */
package com.melvobex.models.response.zulu_response

data class JAPAN(
    val flavor: String,
    val roiAnnualized: Double
)
