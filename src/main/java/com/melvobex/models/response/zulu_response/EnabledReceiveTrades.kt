/*
 * Holds a Double balance and an Int count for each of demo and live.
 */
package com.melvobex.models.response.zulu_response

data class EnabledReceiveTrades(
    val demoBalance: Double,
    val demoCount: Int,
    val liveBalance: Double,
    val liveCount: Int
)
