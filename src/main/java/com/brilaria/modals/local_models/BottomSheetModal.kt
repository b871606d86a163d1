package com.brilaria.modals.local_models

import androidx.compose.ui.graphics.painter.Painter
import com.google.gson.annotations.SerializedName

/**
 * Title and painter pair; the painter has no default, so every instance must supply one.
 */
data class BottomSheetModal(
    @SerializedName(value = "title")
    val title: String = "",
    @SerializedName(value = "painter")
    val painter: Painter,
)
