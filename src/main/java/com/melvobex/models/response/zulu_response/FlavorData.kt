/*
 * Bundles an EU record with GLOBAL, JAPAN and US values, none of which may be null.
 */
package com.melvobex.models.response.zulu_response

data class FlavorData(
    val EU: EU,
    val GLOBAL: GLOBAL,
    val JAPAN: JAPAN,
    val US: US
)
