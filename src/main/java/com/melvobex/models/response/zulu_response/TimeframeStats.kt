/*
 * Holds two optional X180 values whose names start with digits, so Kotlin needs backticks; both
 * default to null and either may be absent.
 */
package com.melvobex.models.response.zulu_response

data class TimeframeStats(
    val `180`: X180? = null,
    val `10000`: X180? = null
)
