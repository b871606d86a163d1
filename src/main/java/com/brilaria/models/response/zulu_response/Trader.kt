/*
 * Groups one trader's data into a single immutable value: profile, provider id, rate, badges, dark
 * and light chart URLs, and overall, follower, currency and timeframe statistics.
 */
package com.brilaria.models.response.zulu_response

/**
 * Every property is non-null, so all must be supplied at construction.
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
