/*
 * Holds a balance and a count for demo and for live accounts.
 */
package com.melvobex.models.response.zulu_response

data class All(
    val demoBalance: Double,
    val demoCount: Int,
    val liveBalance: Double,
    val liveCount: Int
)
