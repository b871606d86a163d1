/*
 * Groups a user's per-system profiles; only the trading entry is a list.
 */
package com.community.models.response.register

data class SystemProfiles(
    val aCT: ACT? = null,
    val mASTODON: Any? = null,
    val sYNAPSE: Any? = null,
    val tRADING: List<TRADING>? = null
)
