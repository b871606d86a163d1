/*
 * Holds demo and live figures, each a Double balance and an Int count.
 */
package com.brilaria.models.response.zulu_response

data class EnabledReceiveTrades(
    val demoBalance: Double,
    val demoCount: Int,
    val liveBalance: Double,
    val liveCount: Int
)
