/*
 * Describes one session type with its start/end blocks and breaks, plus icon and color fields for
 * display.
 */
package com.brilaria.models.response

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

import com.google.gson.annotations.SerializedName
import com.brilaria.components.color.AppColors

/**
 * The icon and color fields have no SerializedName and are vars, so they can be set after parsing;
 * color starts as AppColors.icons_colored.
 */
data class SessionInternalData(
    @SerializedName("type")
    var type: String = "",

    @SerializedName("blocks")
    val blocks: List<StartEnd> = listOf(),

    @SerializedName("breaks")
    val breaks: List<StartEnd> = listOf(),

    var icon: Painter? = null,
    var color: Color = AppColors.icons_colored
)
