/*
 * Holds a tool's title, image painter and description; painter has no default, so it must always
 * be supplied.
 */
package com.community.local_models

import androidx.compose.ui.graphics.painter.Painter
import com.google.gson.annotations.SerializedName

class ToolsModal(
    @SerializedName("title")
     val title: String = "",
    @SerializedName("painter")
      val painter: Painter,

    @SerializedName("description")
      val description: String = "",
)
