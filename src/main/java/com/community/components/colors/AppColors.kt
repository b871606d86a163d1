/*
 * Keeps the app's color palette as properties on a companion object, so any caller reads them as
 * AppColors.name without creating an instance. Most entries are var, and assigning one changes
 * what every later read returns anywhere in the process. A few are val and stay fixed. The getters
 * at the end store nothing of their own and forward to the properties above. Each value is a
 * Compose Color built from a 32-bit ARGB literal whose top byte is alpha, so 0xFF there means
 * fully opaque.
 */
package com.community.components.colors

import androidx.compose.ui.graphics.Color

/**
 * The class declares no members of its own, so an instance carries no state and everything lives
 * in the companion.
 */
class AppColors {

    /**
     * Because the companion is named Factory, members are also reachable as
     * AppColors.Factory.name. These are plain properties, not Compose State, so reassigning one
     * does not by itself cause any composable to recompose.
     */
    companion object Factory {
        /* Background Colors */
        var bottomSheetBackground = Color(0xFF121212)
        var background = Color(0xFF09090B)

        /* Button Colors */
        var button_loss_market = Color(0xFFDF6868)
        /**
         * Several entries below repeat the same literal. Each is a separate property, so
         * reassigning one leaves the others with the same value unchanged.
         */
        var button_primary_button = Color(0xFFFF7200)
        var button_profile_market = Color(0xFF5CAF79)
        var button_secondary_button = Color(0xFFE0E6ED)

        /* Highlight Colors */
        var highlight_brand_color = Color(0xFFFF7200)
        var highlight_default = Color(0xFFFF7200)
        var highlight_logout = Color(0xFFFFFFFF)
        var highlight_with_icon = Color(0xFFFF7200)

        /* Icon Colors */
        var icons_colored = Color(0xFFFF7200)

        /* Icons and Illustrations Colors */
        var icons_brand = Color(0xFFFF7200)
        var icons_default = Color(0xFF59616D)
        var icons_faded = Color(0xFF59616D)
        var icons_profile = Color(0xFF5CAF79)
        var icons_white = Color(0xFFFFFFFF)
        var icons_loss = Color(0xFFDF6868)

        /* Input Colors */
        var input_default = Color(0xFF59616D)
        var input_error = Color(0xFFDF6868)

        /* Tab Colors */
        var tab_active = Color(0xFFFF7200)
        var tab_background = Color(0xFFF2F5F9)
        var tab_brand_highlighted = Color(0xFFFF7200)
        var tab_dropdowns = Color(0xFFFF7200)
        var tab_highlighted = Color(0xFFFFFFFF)
        var tab_selected = Color(0xFFFF7200)

        /* Text Colors */
        var text_brand = Color(0xFFFF7200)
        var text_faded = Color(0xFF59616D)
        var text_heading = Color(0xFF010304)

        /* Text Input Colors */
        var text_input_default = Color(0xFF6E757F)
        var text_input_filled = Color(0xFF303A48)

        /* Text Color */
        var text_loss = Color(0xFFDF6868)
        var text_primary_button = Color(0xFFFFFFFF)
        var text_profit = Color(0xFF5CAF79)
        var text_secondary_button = Color(0xFF303A48)
        var text_selected = Color(0xFFFF7200)
        var text_subheading = Color(0xFF59616D)
        var text_unselected = Color(0xFF010304)

        /* Warning Color */
        var warning = Color(0xFFFFF5F5)

        /* Whites */
        var whites_default = Color(0xFFF2F5F9)
        var whites_off_white = Color(0xFFFFF6EE)


        var text_headings_default = Color(0xFFFFFFFF)
        var text_headings_off_white = Color(0xFFE8E8E8)

        var theme = Color(0xff2E8DE5)
        var line = Color(0xffEAEBEC)
        /**
         * This is val, unlike its var neighbours, so it cannot be reassigned at runtime.
         */
        val grey = Color(0xff25262D)
        var border = Color(0xffCFCED9)
        val red = Color(0xffF26A6C)
        /**
         * It holds the same literal as hightlight_dark below, but the two are independent
         * properties.
         */
        var white = Color(0xff111112)
        var hightlight_dark = Color(0xff111112)
        var hint = Color(0xff59616D)
        val txt_grey = Color(0xff8E8E93)
        var txt_white = Color(0xffF2F2F2)
        var txt_grey_color = Color(0xff7C8184)
        val border_filter = Color(0xff2C2C2E)
        val black = Color(0xff000000)

        var text_field_txt_color = Color(0xFF303A48)
        var nav_header_back = Color(0xFFFFF6EE)


        var internal_gray = Color(0xFF7C8184)
        var spaceColor = Color(0xFF000000)

        /* Palette Colors */
        var orange_primary_100 = Color(0xFFFF7200)
        /**
         * The numeric suffixes in this palette group order entries of one family. Each is still an
         * independent value with no computed link to the 100 entry.
         */
        var orange_primary_40 = Color(0xFFFFC799)
        var orange_primary_30 = Color(0xFFFFD5B3)
        var oxford_blue_100 = Color(0xFFFFFFFF)
        var oxford_blue_90 = Color(0xFFFFFFFF)
        var oxford_blue_80 = Color(0xFFDDDDDD)
        var system_loss_red_100 = Color(0xFFDF6868)
        var system_loss_red_60 = Color(0xFFECA4A4)
        var profit_red_20 = Color(0xFFFFF5F5)
        var system_profit_green_100 = Color(0xFF5CAF79)
        var light_grey_90 = Color(0xFF363636)
        var light_grey_50 = Color(0xFF2E3031)
        var linear = Color(0xFFD6E5EC)
        var text_White = Color(0xFFFFFFFF)
        var layout_white_100 = Color(0xFF121212)
        var primary_dark = Color(0xFFF2F2F2)
        var input_border_color = Color(0xFF323232)
        var box_border_med = Color(0xFF323232)
        var popup_bg = Color(0xFF292929)
        var map = Color(0xFF414146)
        var shadow = Color(0xFF000000)
        var layers = Color(0xFFFFFFFF)
        var p_zulu_orange = Color(0xFFFF7200)

        var border_primary_main = Color(0xFFFF7200)
        var border_button = Color(0xFFFF7200)
        var border_default = Color(0xFF323232)
        var border_error = Color(0xFFDF6868)
        var border_faded = Color(0xFF19191A)
        var border_2 = Color(0xFFE9E9EB)

        /**
         * This is val, while oxford_blue_100 above is var and holds a different literal.
         */
        val oxford_blue_100_option = Color(0xFF303A48)
        // Other spellings the callers use for the entries above; each reads the current value.
        val Layout_white_100_0d7 get() = layout_white_100
        val Primary_dark_0d7 get() = primary_dark
        val background_0d7 get() = background
        /**
         * border_filter is val, so this alias always returns the same color.
         */
        val border_filter_0d7 get() = border_filter
        val button_primary_button_0d7 get() = button_primary_button
        val icons_default_0d7 get() = icons_default
        val tab_background_0d7 get() = tab_background
        val text_heading_0d7 get() = text_heading
        val text_primary_button_0d7 get() = text_primary_button
        /**
         * These getters have no setters, so code cannot assign through them. To change the color,
         * a caller must assign the underlying var, such as icons_brand.
         */
        val iconsBrand get() = icons_brand
        val textHeading get() = text_heading
        val textSubheading get() = text_subheading
        /**
         * txt_grey is val, so this alias is fixed as well.
         */
        val txtGrey get() = txt_grey
    }
}
