/*
 * Holds a title and a Compose Painter image, with Gson keys matching property names.
 */
package com.community.modals.local_models

import androidx.compose.ui.graphics.painter.Painter
import com.google.gson.annotations.SerializedName

data class BottomSheetModal(
    @SerializedName("title") val title: String = "",
    @SerializedName("painter") val painter: Painter
)
