/*
 * Immutable holder for one trader record, grouping chart URLs, profile, rate and several
 * statistics objects, with generated equality and copy.
 */
package com.melvobex.models.response.zulu_response

/**
 * The openCurrencyStats field is typed List<Any>, so its elements need casts before use.
 */
data class Trader(
    val badges: Badges,
    val currencyStats: List<CurrencyStat>,
    val darkChartUrl: String,
    val darkWebChartUrl: String,
    val fifoConfig: FifoConfig,
    val followerOverallStats: FollowerOverallStats,
    val lightChartUrl: String,
    val lightWebChartUrl: String,
    val openCurrencyStats: List<Any>,
    val overallStats: OverallStats,
    val profile: Profile,
    val providerId: Int,
    val rate: Rate,
    val timeFrameGraph: TimeFrameGraph,
    val timeframeStats: TimeframeStats
)
