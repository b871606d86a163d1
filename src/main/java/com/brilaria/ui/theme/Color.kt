package com.brilaria.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Packed ARGB value: the leading FF alpha byte makes the colour fully opaque.
 */
val theme_color = Color(0xFF2E8DE5)

/** Fixed field colours for the dark and light themes (dark ones match the AppColors defaults). */
object ColorTheme {
    val DefaultDark = Color(0xFF161616)
    val DefaultLight = Color(0xFFFFFFFF)
    val PrimaryDark = Color(0xFF00CC8B)
    val PrimaryLight = Color(0xFF00A872)
    val TextDark = Color(0xFFF3F3F3)
    val TextLight = Color(0xFF0B0B0B)
    val LightMediumEmphasis = Color(0x990B0B0B)
    val TextPrimaryDark = Color(0xFF00CC8B)
    val TextPrimaryLight = Color(0xFF00A872)
}
