/*
 * Groups one EU, GLOBAL, JAPAN and US value, and every property is non-null.
 */
package com.brilaria.models.response.zulu_response

data class FlavorData(
    val EU: EU,
    val GLOBAL: GLOBAL,
    val JAPAN: JAPAN,
    val US: US
)
