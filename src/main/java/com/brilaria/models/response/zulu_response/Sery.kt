/*
 * Pairs a type string with a non-null List of Data, which may be empty.
 */
package com.brilaria.models.response.zulu_response

data class Sery(
    val data: List<Data>,
    val type: String
)
