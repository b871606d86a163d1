/*
 * Pairs a required All value with a required EnabledReceiveTrades value.
 */
package com.brilaria.models.response.zulu_response

data class FollowerOverallStats(
    val all: All,
    val enabledReceiveTrades: EnabledReceiveTrades
)
