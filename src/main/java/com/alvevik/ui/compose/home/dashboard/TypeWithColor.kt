/*
 * A plain immutable holder for a label, a type, a colour and a numeric value.
 */
package com.alvevik.ui.compose.home.dashboard

import androidx.compose.ui.graphics.Color

data class TypeWithColor(
    val label: String,
    val type: String,
    val color: Color,
    val value: Double
)
