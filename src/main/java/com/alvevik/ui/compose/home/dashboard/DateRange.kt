/*
 * Enumerates five fixed time spans, from one day to five years.
 */
package com.alvevik.ui.compose.home.dashboard

enum class DateRange {
    ONE_DAY,
    FIVE_DAYS,
    ONE_MONTH,
    ONE_YEAR,
    FIVE_YEARS
}
