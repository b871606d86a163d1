/*
 * Wraps app content in a `MaterialTheme` and sets the system bar colours. The user's chosen theme
 * string is read from `TradeViewModal.globalTheme` and drives two things: the icon contrast of the
 * system bars and the `ThemePreferences` exposed through `LocalThemePreferences`. The Material
 * colour scheme is chosen separately, from `darkTheme` (the system setting by default) and from
 * whether dynamic colour is available.
 */
package com.brilaria.ui.theme

import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.brilaria.application.TradeViewModal
import com.brilaria.components.color.AppColors

/** The theme the user picked (TradeViewModal.globalTheme), for composables that colour by it. */
data class ThemePreferences(val isDarkTheme: Boolean)

/**
 * Composables read outside `Act20Theme` get dark mode, because this default applies when no
 * provider is present.
 */
val LocalThemePreferences = compositionLocalOf { ThemePreferences(isDarkTheme = true) }

/**
 * Only these three slots are set, so every other slot keeps the Material3 dark defaults.
 */
val DarkColorScheme = darkColorScheme(
    primary = AppColors.theme,
    secondary = AppColors.background,
    background = AppColors.background

)

/**
 * The values match the dark scheme, but unset slots fall back to the Material3 light defaults.
 */
private val LightColorScheme = lightColorScheme(
    primary = AppColors.theme,
    secondary = AppColors.background,
    background = AppColors.background

)

@Composable
fun Act20Theme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    // Dynamic color is available on Android 12+
    dynamicColor: Boolean = true,
    content: @Composable () -> Unit
) {
    val appViewModal = TradeViewModal()
    // Collected as Compose state, so any change to `globalTheme` recomposes this theme.
    val appTheme by appViewModal.globalTheme.collectAsState()

    val systemUiController = rememberSystemUiController()
    // The bar icons are dark only when the string is exactly "light"; any other value gives light
    // icons.
    systemUiController.setSystemBarsColor(
        color = AppColors.background,
        darkIcons = appTheme == "light"
    )

    val colorScheme = when {
        // Dynamic colour requires Android 12 (API 31, `S`); on older versions the fixed schemes
        // below are used.
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            val context = LocalContext.current
            if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        }

        darkTheme ->DarkColorScheme
        else -> LightColorScheme
    }
    val view = LocalView.current
    view.isInEditMode


    // `isDarkTheme` is true for every value except "light", so it can differ from the `darkTheme`
    // used for `colorScheme`.
    CompositionLocalProvider(LocalThemePreferences provides ThemePreferences(isDarkTheme = appTheme != "light")) {
    MaterialTheme(
        colorScheme = colorScheme,
        typography = Typography,
        content = content
    )
    }

}
