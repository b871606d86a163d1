/*
 * Groups a filter id, name, description text, order number and result list.
 */
package com.melvobex.models.response.zulu_response

data class ZuluLeaderDataResponseItem(
    val descirption: String,
    val filterId: Int,
    val name: String,
    val order: Int,
    val result: List<Result>
)
