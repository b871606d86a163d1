/*
 * Wraps composable content in MaterialTheme, choosing a color scheme and setting the system bar
 * colors on each composition. The bar icon shade follows a theme string from Utils.getTheme, while
 * the color scheme follows the darkTheme flag, so the two are decided separately. On Android 12
 * and later with dynamicColor on, schemes come from the device wallpaper; otherwise the fixed
 * schemes below are used.
 */
package com.community.ui.theme

import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import com.community.components.colors.AppColors
import com.community.utils.Utils
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/**
 * Both fixed schemes set the same three AppColors roles; every other role keeps the Material 3
 * default for dark or light.
 */
val DarkColorScheme = darkColorScheme(
    primary = AppColors.Primary_dark_0d7,
    secondary = AppColors.Layout_white_100_0d7,
    background = AppColors.Layout_white_100_0d7
)

private val LightColorScheme = lightColorScheme(
    primary = AppColors.Primary_dark_0d7,
    secondary = AppColors.Layout_white_100_0d7,
    background = AppColors.Layout_white_100_0d7
)

@Composable
fun ZuluTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    // Dynamic color is available on Android 12+
    dynamicColor: Boolean = true,
    content: @Composable () -> Unit
) {
    // The result is compared with the literal "light"; any other value gives light bar icons.
    val theme = Utils.getTheme(LocalContext.current)
    val systemUiController = rememberSystemUiController()
    // Called directly in composition rather than in an effect, so the bars are set again whenever
    // this theme recomposes.
    systemUiController.setSystemBarsColor(
        color = AppColors.Layout_white_100_0d7,
        darkIcons = theme == "light"
    )
    val colorScheme = when {
        // dynamicDarkColorScheme and dynamicLightColorScheme need API 31 (S), so the version check
        // guards those calls.
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            val context = LocalContext.current
            if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        }
        // Reached when dynamic color is off or the device is below Android 12.
        darkTheme -> DarkColorScheme
        else -> LightColorScheme
    }
    val view = LocalView.current
    if (!view.isInEditMode) {
    }

    MaterialTheme(
        colorScheme = colorScheme,
        typography = Typography,
        content = content
    )
}
