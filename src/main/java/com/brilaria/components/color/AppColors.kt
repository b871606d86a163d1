package com.brilaria.components.color

import androidx.compose.ui.graphics.Color

class AppColors {

    /**
     * Every entry is a global on the companion, read as AppColors.name with no instance. The var
     * entries are plain fields, not Compose state, so reassigning one at runtime does not
     * recompose anything already drawn.
     */
    companion object Factory {
            // Background & surfaces
            var background = Color(0xFF0B0B0B)                      // Main App Background
            var bottomSheetBackground = Color(0xFF161616)           // Bottom Sheet Background

            // Text colors
            var text_primary_button = Color(0xFF0B0B0B)             // Text Primary Button
            var text_heading = Color(0xFFF3F3F3)                    // Heading Text
            var text_subheading = Color(0xFFCECECE)                 // Subheading Text
            var text_faded = Color(0xFF888888)                      // Faded Text
            var text_brand = Color(0xFF00CC8B)                      // Brand Accent Text
            var text_loss = Color(0xFFFF5765)                       // Loss Text
            var text_profit = Color(0xFF28BD66)                     // Profit Text
            var text_input_default = Color(0xFFA0A0A0)              // Input Placeholder
            var text_input_filled = Color(0xFFF3F3F3)               // Input Filled Text
            var text_secondary_button = Color(0xFF717171)           // Secondary Button Text
            var text_unselected = Color(0xFF717171)                 // Unselected Tab Text
            var text_selected = Color(0xFFF3F3F3)                   // Selected Tab Text

            // Buttons
            var button_primary_button = Color(0xFF00CC8B)           // Primary Button
            var button_loss_market = Color(0xFFCC4651)              // Loss Red
            var button_profile_market = Color(0xFF209752)           // Profile Market Button
            var button_secondary_button = Color(0xFF262626)         // Secondary Gray Button

            // Borders
            var border = Color(0xFFCFCED9)                          // Main Border Color
            var border_primary_main = Color(0xFF00CC8B)             // Primary Brand Border
            var border_default = Color(0xFF262626)                  // Default Border
            var border_error = Color(0xFF99343D)                    // Error Border
            var border_faded = Color(0xFF161616)                    // Faded Border

            // Input fields
            var input_default = Color(0xFF262626)                   // Input Background
            var input_error = Color(0xFF331114)                     // Input Error Border

            // Tabs
            var tab_highlighted = Color(0xFF262626)                 // Tab Highlighted Background
            var tab_background = Color(0xFF161616)                  // Tab Background
            var tab_brand_highlighted = Color(0xFF005238)           // Brand Active Tab
            var tab_active = Color(0xFF00CC8B)                      // Active Tab
            var tab_dropdowns = Color(0xFF161616)                   // Dropdown Background
            var tab_selected = Color(0xFFF3F3F3)                    // Tab Selected Text

           // Highlights
            var highlight_default = Color(0xFF262626)               // Default Highlights
            var highlight_with_icon = Color(0xFF161616)             // Highlight with Icon
            var highlight_logout = Color(0xFF331114)                // Logout Red Highlight
            var highlight_brand_color = Color(0xFF00291C)            // Highlight with brand color

            // Icons
            var icons_white = Color(0xFFF3F3F3)                     // White Icons
            var icons_profit = Color(0xFF28BD66)                    // Profit Icon Color
            var icons_colored = Color(0xFF00CC8B)                   // Colored Icon
            var icons_default = Color(0xFFF3F3F3)                   // Default Icon Color
            var icons_loss = Color(0xFFFF5765)                      // Loss Icon Color
            var icons_faded = Color(0xFF717171)     // Faded  Icon
            // Backgrounds
            var whites_default = Color(0xFFFFFFFF)                  // Default White
            var whites_off_white = Color(0xFFE8E8E8)                // Off White
            var warning = Color(0xFFF4BB29)                         // Warning Color
            var theme = Color(0xFF00CC8B)                           // Main Theme Color
            var white = Color(0xFF111112)                           // Primary White/Background
            /**
             * This copies white's value once, when the companion initialises. Color is a value
             * class, so reassigning white later leaves this entry unchanged.
             */
            var hightlight_dark = white                             // Same as white
            var hint = Color(0xFF59616D)                            // Hint color
            /**
             * An upper-case 0X prefix is the same hex literal as 0x, so this is also an opaque
             * ARGB value.
             */
            var hightlight_back = Color(0XFF2E363A)

            // Other colors
            val txt_grey = Color(0xFF8E8E93)                        // Grey Text
            val txt_link = Color(0xFF3797EF)                        // Link Text
            var txt_grey_color = Color(0xFF7C8184)
            val black = Color(0xFF000000)                            // Black
            var text_field_txt_color = Color(0xFF303A48)
            /**
             * This holds the same value as txt_grey_color but is a separate field, so changing one
             * does not change the other.
             */
            var internal_gray = Color(0xFF7C8184)
            // Other spellings the callers use for the entries above; each reads the current value.
            val border_faded_0d7 get() = border_faded
            val button_primary_button_0d7 get() = button_primary_button
            val button_secondary_button_0d7 get() = button_secondary_button
            val text_faded_0d7 get() = text_faded
            val text_heading_0d7 get() = text_heading
            val text_primary_button_0d7 get() = text_primary_button
            val buttonPrimaryButton get() = button_primary_button
            val highlightDefault get() = highlight_default
            val textFaded get() = text_faded
            val textHeading get() = text_heading
            val textLoss get() = text_loss
            val textPrimaryButton get() = text_primary_button
            val textProfit get() = text_profit
            val text_default get() = text_heading
            val text_secondary get() = text_secondary_button

        }
    }
