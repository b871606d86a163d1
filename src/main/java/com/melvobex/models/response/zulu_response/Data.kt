/*
 * Pairs a Long with a Double in an immutable record compared by value.
 */
package com.melvobex.models.response.zulu_response

data class Data(
    val x: Long,
    val y: Double
)
