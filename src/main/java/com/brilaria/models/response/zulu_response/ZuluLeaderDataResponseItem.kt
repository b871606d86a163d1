/*
 * Holds one entry's name, filterId, order, descirption text and its list of Result values.
 */
package com.brilaria.models.response.zulu_response

data class ZuluLeaderDataResponseItem(
    val descirption: String,
    val filterId: Int,
    val name: String,
    val order: Int,
    val result: List<Result>
)
