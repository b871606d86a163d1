/*
 * Shows caller content inside a Material 3 modal bottom sheet styled with app colors, replacing
 * the built-in drag handle with a drawn bar. While the sheet is composed, the stored theme setting
 * is read and, if it is "system", resolved to "dark" or "light" from the device's dark mode. A
 * side effect then paints the navigation bar and picks icon contrast from that result. Content
 * sits below the handle bar and is followed by a fixed 10 dp spacer.
 */
package com.alvevik.components.sheets

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alvevik.application.DealApp
import com.alvevik.components.color.AppColors
import com.alvevik.utils.Utils
import com.google.accompanist.systemuicontroller.rememberSystemUiController

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSheet(
    sheetState: SheetState,
    onDismiss: () -> Unit,
    showBottomSheet: Boolean = true,
    content: @Composable () -> Unit,
) {
    // When false nothing is composed, so neither the sheet nor the navigation bar change appears.
    if (showBottomSheet) {
        // Passing an empty dragHandle lambda removes Material's handle, so only the custom bar
        // below is drawn.
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            modifier = Modifier.wrapContentHeight(),
            sheetState = sheetState,
            containerColor = AppColors.bottomSheetBackground,
            dragHandle = {},
        ) {
            // Resolving inside the sheet content lets isSystemInDarkTheme be read during
            // composition; for example, a stored "system" with the device in dark mode becomes
            // "dark", which gives light navigation icons.
            var theme = Utils.getTheme(DealApp.getInstance().applicationContext)
            if (theme == "system") {
                theme =
                    if (isSystemInDarkTheme()) {
                        "dark"
                    } else {
                        "light"
                    }
            }
            val systemUiController = rememberSystemUiController()
            // SideEffect runs after each successful recomposition, so the bar color follows theme
            // changes while the sheet is open; darkIcons is true only for "light".
            SideEffect {
                systemUiController.setNavigationBarColor(
                    AppColors.background, darkIcons = theme == "light",
                )

            }
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Drag handle bar
                    Box(
                        modifier = Modifier
                            .padding(top = 10.dp)
                            .height(8.dp)
                            .width(80.dp)
                            .background(
                                AppColors.border_default,
                                RoundedCornerShape(100.dp),
                            ),
                        contentAlignment = Alignment.TopStart,
                    ) {}
                }

                content()
                Spacer(modifier = Modifier.height(10.dp))
            }
        }
    }
}
