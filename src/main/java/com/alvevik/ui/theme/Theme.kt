/*
 * Builds the app's Material 3 theme by choosing a color scheme and passing it, with the shared
 * Typography, to MaterialTheme around the content. On Android 12+ with dynamicColor set, the
 * scheme comes from the system's dynamic colors. Otherwise the fixed dark or light scheme is used.
 * Outside edit mode, it also colors the status bar and sets its icon contrast.
 */
package com.alvevik.ui.theme

import android.app.Activity
import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import com.alvevik.components.color.AppColors

private val DarkColorScheme = darkColorScheme(
    primary = Purple80,
    secondary = PurpleGrey80,
    tertiary = Pink80
)

private val LightColorScheme = lightColorScheme(
    primary = Purple40,
    secondary = PurpleGrey40,
    tertiary = Pink40
)

@Composable
fun Act20Theme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    // Dynamic color is available on Android 12+
    dynamicColor: Boolean = true,
    content: @Composable () -> Unit
) {
    val colorScheme = when {
        // Dynamic color is checked first, so on API 31+ with dynamicColor true, darkTheme only
        // picks which dynamic scheme is used, and the fixed schemes below are skipped.
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            val context = LocalContext.current
            if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        }

        darkTheme -> DarkColorScheme
        else -> LightColorScheme
    }
    val view = LocalView.current
    // Edit mode means a tool preview, where there is no real Activity window to change.
    if (!view.isInEditMode) {
        // SideEffect runs after each successful composition, so the bar settings are applied again
        // on every recomposition of this theme.
        SideEffect {
            val window = (view.context as Activity).window

            // The bar takes AppColors.background rather than the chosen colorScheme, so it does
            // not change with darkTheme or dynamicColor.
            val statusBarColor = AppColors.background

            window.statusBarColor = statusBarColor.toArgb()
            // For example, a white background has luminance 1.0, which is above 0.5, so the icons
            // turn dark.
            val insetsController = WindowCompat.getInsetsController(window, view)
            // Dark icons on a light bar, light icons on a dark one.
            insetsController.isAppearanceLightStatusBars = statusBarColor.luminance() > 0.5f
        }
    }
    MaterialTheme(
        colorScheme = colorScheme,
        typography = Typography,
        content = content
    )
}
