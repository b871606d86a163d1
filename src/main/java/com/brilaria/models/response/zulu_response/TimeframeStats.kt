/*
 * Holds two optional X180 values, named 180 and 10000, each defaulting to null.
 */
package com.brilaria.models.response.zulu_response

data class TimeframeStats(
    val `180`: X180? = null,
    val `10000`: X180? = null
)
