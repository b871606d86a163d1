/*
 * Holds one non-null flavor string as an immutable data-class value.
 */
package com.brilaria.models.response.zulu_response

data class US(
    val flavor: String
)
