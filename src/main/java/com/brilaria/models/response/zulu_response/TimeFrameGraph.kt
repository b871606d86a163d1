/*
 * Holds series, a non-null List of Sery entries that may be empty.
 */
package com.brilaria.models.response.zulu_response

data class TimeFrameGraph(
    val series: List<Sery>
)
