/*
 * Holds a flavor string and one Double; data class equality, hashing and copy cover both fields.
 */
package com.melvobex.models.response.zulu_response

data class GLOBALX(
    val flavor: String,
    val nme: Double
)
