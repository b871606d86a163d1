/*
 * Wraps a single Trader value, which must be non-null when a Result is built.
 */
package com.melvobex.models.response.zulu_response

data class Result(
    val trader: Trader
)
