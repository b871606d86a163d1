/*
 * Pairs demo and live totals, each as a Double balance and an Int count.
 */
package com.brilaria.models.response.zulu_response

data class All(
    val demoBalance: Double,
    val demoCount: Int,
    val liveBalance: Double,
    val liveCount: Int
)
