/*
 * Pairs a list of Data values with a type string; nothing here stops the list from being empty.
 */
package com.melvobex.models.response.zulu_response

data class Sery(
    val data: List<Data>,
    val type: String
)
