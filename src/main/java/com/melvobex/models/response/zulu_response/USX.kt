/*
 * Immutable pair of a flavor string and a Double named nme.
 */
package com.melvobex.models.response.zulu_response

data class USX(
    val flavor: String,
    val nme: Double
)
