/*
 * Describes one bar by value, label and color, with a tap callback that receives the bar itself.
 */
package io.ralnevik.bar

import androidx.compose.ui.graphics.Color

data class Bar(
    val value: Float,
    val label: String,
    val color: Color = Color(0xff3ddc84),
    val onTap: (Bar) -> Unit = {}
)
