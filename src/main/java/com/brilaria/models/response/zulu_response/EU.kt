/*
 * Immutable value pairing a String flavor with an Int zuluRank.
 */
package com.brilaria.models.response.zulu_response

data class EU(
    val flavor: String,
    val zuluRank: Int
)
