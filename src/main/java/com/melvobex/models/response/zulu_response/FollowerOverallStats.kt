/*
 * Pairs an All value with an EnabledReceiveTrades value; both must be given and neither may be
 * null.
 */
package com.melvobex.models.response.zulu_response

data class FollowerOverallStats(
    val all: All,
    val enabledReceiveTrades: EnabledReceiveTrades
)
