package com.brilaria.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Packed ARGB value: the leading FF alpha byte makes the colour fully opaque.
 */
val theme_color = Color(0xFF2E8DE5)
