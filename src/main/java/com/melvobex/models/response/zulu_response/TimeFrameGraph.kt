/*
 * Holds a list of Sery values, each carrying its own Data list and type string.
 */
package com.melvobex.models.response.zulu_response

data class TimeFrameGraph(
    val series: List<Sery>
)
