/*
 * Pairs a flavor string with an integer zuluRank as an immutable value.
 */
package com.melvobex.models.response.zulu_response

data class EU(
    val flavor: String,
    val zuluRank: Int
)
