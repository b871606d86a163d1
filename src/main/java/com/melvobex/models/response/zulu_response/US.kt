/*
 * Holds one flavor string, with generated equals, hashCode and copy.
 */
package com.melvobex.models.response.zulu_response

data class US(
    val flavor: String
)
