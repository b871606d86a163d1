/*
 * Sets up the shared session state and the colour theme for the community components through a
 * companion object named Factory, so callers use SocialUtils.create(...) and
 * SocialUtils.applyTheme(...) without an instance. Either create overload stores the context in
 * the companion and passes identity values and the token on to Utils. applyTheme copies a
 * ThemeColors value into the global AppColors fields. Because the context is lateinit, one of the
 * create overloads has to run before any code reads applicationContext.
 */
package com.community.utils

import android.content.Context
import androidx.compose.ui.graphics.Color
import com.community.components.colors.AppColors

class SocialUtils {
    companion object Factory {
        /**
         * Reading this before either create overload has run throws
         * UninitializedPropertyAccessException. Each later create call replaces the stored value,
         * so the last caller's context wins.
         */
        lateinit var applicationContext: Context

        /**
         * Full setup path: it stores the context, records the federation name and id through
         * Utils, saves the user name and logged-in id as strings, then sets the token and base
         * URLs on Utils. Each value is passed through unchanged, with no check for empty strings.
         */
        fun create(
            applicationContext: Context,
            token: String,
            url: String,
            userName: String,
            federationId: String,
            loggedInUserId: String
        ) {
            this.applicationContext = applicationContext

            // userName is used twice, once as the federation name here and again under the
            // "user_name" key below. The two therefore match after this call.
            Utils.setFederationName(applicationContext, userName)
            Utils.setFederationUserId(applicationContext, federationId)

            // The string keys here must match the keys used wherever these values are read back
            // through Utils. Renaming a key on one side alone would break that lookup.
            Utils.setString(applicationContext, "user_name", userName)
            Utils.setString(applicationContext, "LOGGED_IN_USER_ID", loggedInUserId)

            Utils.CRM_TOKEN = token
            // The same url goes into both API_CRM_BASE_URL and API_BASE_URL. After this call both
            // base URLs are equal until something else reassigns one of them.
            Utils.API_CRM_BASE_URL = url
            Utils.API_BASE_URL = url
        }

        // Sets up a fixed demo account with the given token.
        fun create(applicationContext: Context, token: String) {
            this.applicationContext = applicationContext
            this.applicationContext = applicationContext

            // The name, federation id and logged-in id are fixed literals here instead of
            // parameters. Every call to this overload therefore writes the same identity.
            Utils.setFederationName(applicationContext, "demo_user")
            Utils.setFederationUserId(applicationContext, "100000000000000001")

            Utils.setString(applicationContext, "user_name", "demo_user")
            Utils.setString(applicationContext, "LOGGED_IN_USER_ID", "514")

            // This overload sets only the token and not API_CRM_BASE_URL or API_BASE_URL. The base
            // URLs keep whatever values Utils already holds.
            Utils.CRM_TOKEN = token
        }

        /**
         * Holds one Compose Color for each AppColors slot that applyTheme writes. No field has a
         * default, so a caller must supply every colour when building a theme.
         */
        data class ThemeColors(
            val background: Color,
            val bottomSheetBackground: Color,
            val border_primary_main: Color,
            val border_default: Color,
            val border_error: Color,
            val border_faded: Color,
            val button_loss_market: Color,
            val button_primary_button: Color,
            val button_profile_market: Color,
            val button_secondary_button: Color,
            val highlight_brand_color: Color,
            val highlight_default: Color,
            val highlight_logout: Color,
            val highlight_with_icon: Color,
            val icons_colored: Color,
            val icons_brand: Color,
            val icons_default: Color,
            val icons_faded: Color,
            val icons_profile: Color,
            val icons_white: Color,
            val input_default: Color,
            val input_error: Color,
            val tab_active: Color,
            val tab_background: Color,
            val tab_brand_highlighted: Color,
            val tab_dropdowns: Color,
            val tab_highlighted: Color,
            val tab_selected: Color,
            val text_brand: Color,
            val text_faded: Color,
            val text_heading: Color,
            val text_input_default: Color,
            val text_input_filled: Color,
            val text_loss: Color,
            val text_primary_button: Color,
            val text_profit: Color,
            val text_secondary_button: Color,
            val text_selected: Color,
            val text_subheading: Color,
            val text_unselected: Color,
            val warning: Color,
            val whites_default: Color,
            val whites_off_white: Color,
        )


        /**
         * Assigns each ThemeColors field to the AppColors field of the same name, one for one,
         * with no fallback or merging. Any colour not meant to change must be passed in with its
         * current value. Adding a colour means adding it both to ThemeColors and to this list,
         * otherwise the new AppColors field keeps its old value.
         */
        fun applyTheme(colors: ThemeColors) {
            AppColors.background =
                colors.background
            AppColors.bottomSheetBackground =
                colors.bottomSheetBackground
            AppColors.border_primary_main =
                colors.border_primary_main
            AppColors.border_default =
                colors.border_default
            AppColors.border_error =
                colors.border_error
            AppColors.border_faded =
                colors.border_faded
            AppColors.button_loss_market =
                colors.button_loss_market
            AppColors.button_primary_button =
                colors.button_primary_button
            AppColors.button_profile_market =
                colors.button_profile_market
            AppColors.button_secondary_button =
                colors.button_secondary_button
            AppColors.highlight_brand_color =
                colors.highlight_brand_color
            AppColors.highlight_default =
                colors.highlight_default
            AppColors.highlight_logout =
                colors.highlight_logout
            AppColors.highlight_with_icon =
                colors.highlight_with_icon
            AppColors.icons_colored =
                colors.icons_colored
            AppColors.icons_brand =
                colors.icons_brand
            AppColors.icons_default =
                colors.icons_default
            AppColors.icons_faded =
                colors.icons_faded
            AppColors.icons_profile =
                colors.icons_profile
            AppColors.icons_white =
                colors.icons_white
            AppColors.input_default =
                colors.input_default
            AppColors.input_error =
                colors.input_error
            AppColors.tab_active =
                colors.tab_active
            AppColors.tab_background =
                colors.tab_background
            AppColors.tab_brand_highlighted =
                colors.tab_brand_highlighted
            AppColors.tab_dropdowns =
                colors.tab_dropdowns
            AppColors.tab_highlighted =
                colors.tab_highlighted
            AppColors.tab_selected =
                colors.tab_selected
            AppColors.text_brand =
                colors.text_brand
            AppColors.text_faded =
                colors.text_faded
            AppColors.text_heading =
                colors.text_heading
            AppColors.text_input_default =
                colors.text_input_default
            AppColors.text_input_filled =
                colors.text_input_filled
            AppColors.text_loss =
                colors.text_loss
            AppColors.text_primary_button =
                colors.text_primary_button
            AppColors.text_profit =
                colors.text_profit
            AppColors.text_secondary_button =
                colors.text_secondary_button
            AppColors.text_selected =
                colors.text_selected
            AppColors.text_subheading =
                colors.text_subheading
            AppColors.text_unselected =
                colors.text_unselected
            AppColors.warning =
                colors.warning
            AppColors.whites_default =
                colors.whites_default
            AppColors.whites_off_white =
                colors.whites_off_white
        }
    }
}
