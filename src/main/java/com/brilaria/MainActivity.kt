/*
 * Runs the app as a single activity: its Compose content applies the app theme, fills the screen
 * with a background surface and hands everything shown to the navigation host.
 */
package com.brilaria

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import com.brilaria.components.color.AppColors
import com.brilaria.navigation.AppNavHost
import com.brilaria.ui.theme.Act20Theme
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt injects dependencies into this activity, and the annotation names ComponentActivity as the
 * class its Hilt base builds on.
 */
@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            Act20Theme {
                Surface(
                    modifier = Modifier.background(color = AppColors.background).fillMaxSize(), color = AppColors.background
                ) {
                    AppNavHost()
                }
            }
        }
    }


}
