package com.brilaria.modals.local_models

import androidx.compose.ui.graphics.painter.Painter
import com.google.gson.annotations.SerializedName

/**
 * Plain class, not a data class, so it has no generated equals or copy; the painter must always be
 * supplied.
 */
class ToolsModal(
    @SerializedName(value = "title")
    val title: String = "",
    @SerializedName(value = "painter")
    val painter: Painter,
    @SerializedName(value = "description")
    val description: String = "",
)
