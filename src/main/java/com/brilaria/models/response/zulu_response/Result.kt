/*
 * Wraps exactly one non-null Trader value in the trader property.
 */
package com.brilaria.models.response.zulu_response

data class Result(
    val trader: Trader
)
