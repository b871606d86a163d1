/*
 * Carries a flat set of boolean flags, imported trade-history start and end values, and a
 * live-switch value as immutable fields with no logic.
 */
package com.melvobex.models.response.zulu_response

/**
 * Both ea/isEa and fifo/isFifo exist as separate fields, so each one is read on its own, and the
 * data class equality compares every flag.
 */
data class Badges(
    val addressVerified: Boolean,
    val dateSwitchedToLive: Int,
    val ea: Boolean,
    val endDateOfImportedTradeHistory: Long,
    val fifo: Boolean,
    val hasApi: Boolean,
    val hasDemoAccountAndLiveLinkedToProvider: Boolean,
    val hasLiveAccount: Boolean,
    val hasTradeHistoryImport: Boolean,
    val hasTradesWithPoints: Boolean,
    val hasZuluscripts: Boolean,
    val identificationVerified: Boolean,
    val isEa: Boolean,
    val isFifo: Boolean,
    val phoneVerified: Boolean,
    val profitSharingTraderOnly: Boolean,
    val ratingStar: Boolean,
    val startDateOfImportedTradeHistory: Long,
    val tradedWithinLastWeek: Boolean,
    val tradingCorrelatedCurrencies: Boolean,
    val tradingEconomicEvents: Boolean,
    val zuluVeteran: Boolean
)
