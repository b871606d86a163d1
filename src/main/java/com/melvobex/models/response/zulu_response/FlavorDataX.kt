/*
 * Groups four required, non-null values, one each of types EUX, GLOBALX, JAPANX and USX.
 */
package com.melvobex.models.response.zulu_response

data class FlavorDataX(
    val EU: EUX,
    val GLOBAL: GLOBALX,
    val JAPAN: JAPANX,
    val US: USX
)
