package io.ralnevik.pie

import androidx.compose.ui.graphics.Color

/** One slice; value is relative to the sum of all slices' values. */
data class Slice(val value: Float, val color: Color)

data class Pies(val data: List<Slice>) {
    internal val totalSize: Float get() = data.sumOf { it.value.toDouble() }.toFloat()
}
