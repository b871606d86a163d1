/*
 * Keeps the app's palette as mutable global fields on the companion of AppColors, so every caller
 * reads and writes one shared set of values. Every literal is a 0xAARRGGBB value with alpha FF, so
 * each color is fully opaque. The read-only aliases at the end forward to their base entries on
 * every read, so assigning a base field changes what both names return.
 */
package com.alvevik.components.color

import androidx.compose.ui.graphics.Color

/**
 * Has no instance members; all entries are reached through the companion, for example
 * AppColors.background.
 */
class AppColors {
    companion object Factory {
        // Background & Surface
        var background: Color = Color(0xFF0E0C18)
        /**
         * Starts equal to background but is its own field, so reassigning one leaves the other as
         * it was.
         */
        var bottomSheetBackground: Color = Color(0xFF0E0C18)
        var availableCash: Color = Color(0xFF403A4E)

        // Border
        var border_primary_main: Color = Color(0xFF886BEB)
        /**
         * These are plain fields rather than Compose state, so a write is seen only by code that
         * reads it afterwards; nothing recomposes because of the write itself.
         */
        var border_default: Color = Color(0xFF272530)
        var border_error: Color = Color(0xFF99343D)
        var border_faded: Color = Color(0xFF181528)

        // Button
        var button_loss_market: Color = Color(0xFFCC4651)
        var button_primary_button: Color = Color(0xFF886BEB)
        var button_profile_market: Color = Color(0xFF209752)
        var button_secondary_button: Color = Color(0xFF272530)

        // Highlight
        var highlight_brand_color: Color = Color(0xFF141023)
        var highlight_default: Color = Color(0xFF181528)
        var highlight_logout: Color = Color(0xFF331114)
        var highlight_with_icon: Color = Color(0xFF181528)

        // Icons
        var icons_colored: Color = Color(0xFF886BEB)
        var icons_default: Color = Color(0xFFF3F3F3)
        var icons_faded: Color = Color(0xFFA6A3AC)
        var icons_profit: Color = Color(0xFF28BD66)
        var icons_loss: Color = Color(0xFFFF5765)
        var icons_white: Color = Color(0xFFF3F3F3)

        // Input
        var input_default: Color = Color(0xFF272530)
        var input_error: Color = Color(0xFF331114)

        // Tabs
        var tab_active: Color = Color(0xFF886BEB)
        var tab_background: Color = Color(0xFF181528)
        var tab_brand_highlighted: Color = Color(0xFF31264E)
        var tab_dropdowns: Color = Color(0xFF181528)
        var tab_highlighted: Color = Color(0xFF272530)
        var tab_selected: Color = Color(0xFF272530)

        // Text
        var text_brand: Color = Color(0xFF886BEB)
        var text_faded: Color = Color(0xFFB8B7BD)
        var text_heading: Color = Color(0xFFF3F3F3)
        var text_input_default: Color = Color(0xFFCACCCD)
        var text_input_filled: Color = Color(0xFFF3F3F3)
        var text_loss: Color = Color(0xFFFF5765)
        var text_primary_button: Color = Color(0xFFFFFFFF)
        var text_profit: Color = Color(0xFF28BD66)
        var text_secondary_button: Color = Color(0xFFA6A3AC)
        var text_selected: Color = Color(0xFFF3F3F3)
        var text_subheading: Color = Color(0xFFF6F6F6)
        var text_unselected: Color = Color(0xFFA6A3AC)

        // Other
        var warning: Color = Color(0xFFF4BB29)

        // Whites
        var whites_default: Color = Color(0xFFFFFFFF)
        var whites_off_white: Color = Color(0xFFE8E8E8)
        // Other spellings the callers use for the entries above; each reads the current value.
        val button_primary_button_0d7 get() = button_primary_button
        val tab_background_0d7 get() = tab_background
        val tab_highlighted_0d7 get() = tab_highlighted
        val text_heading_0d7 get() = text_heading
        val text_loss_0d7 get() = text_loss
        val text_profit_0d7 get() = text_profit
        val text_subheading_0d7 get() = text_subheading
    }
}
