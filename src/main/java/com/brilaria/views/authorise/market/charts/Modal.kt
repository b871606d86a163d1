/*
 * Groups a title, a Compose Painter and a Color into one value, with Gson names annotated on each
 * property.
 */
package com.brilaria.views.authorise.market.charts

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

import com.google.gson.annotations.SerializedName

/**
 * Only title has a default, an empty string; painter and color must be supplied.
 */
data class Modal(
    @SerializedName("title")
    val title: String = "",
    @SerializedName("painter")
    val painter: Painter,
    @SerializedName("color")
    val color: Color
)
