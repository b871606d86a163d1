/*
 * Immutable data holder, with generated equals, hashCode and copy, for one asset's display fields.
 */
package com.community.view.authorized.social.search

data class AssetInfo(
    val iconDrawable: Int,
    val name: String,
    val tickerName: String,
    val lastDayChange: List<Float>,
    val currentValue: Float,
    val total: Float
)
