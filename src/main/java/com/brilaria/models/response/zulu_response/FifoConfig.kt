/*
 * Holds one currencies list typed Any, so readers must cast each element.
 */
package com.brilaria.models.response.zulu_response

data class FifoConfig(
    val currencies: List<Any>
)
