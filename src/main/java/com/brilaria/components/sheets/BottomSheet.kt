/*
 * Shows caller content inside a Material 3 modal bottom sheet that uses the app's colors and its
 * own drawn handle bar. The caller owns the sheet state and the dismiss callback, and the sheet
 * invokes that callback on a dismiss request. While the sheet is shown, it reads the stored theme
 * setting and resolves "system" against the device dark mode. It then sets the navigation bar
 * color and icon contrast after each composition.
 */
package com.brilaria.components.sheets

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
import com.google.accompanist.systemuicontroller.SystemUiController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.brilaria.components.color.AppColors
import com.brilaria.ui.theme.dimen_100dp
import com.brilaria.ui.theme.dimen_10dp
import com.brilaria.ui.theme.dimen_80dp
import com.brilaria.ui.theme.dimen_8dp
import com.brilaria.utils.TradeUtils
import com.brilaria.utils.Utils

/**
 * showBottomSheet defaults to true, so a caller that passes only the state, the dismiss callback
 * and the content always gets the sheet composed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSheet(
    sheetState: SheetState,
    onDismiss: () -> Unit,
    showBottomSheet: Boolean = true,
    content: @Composable (() -> Unit),
) {

    // When this is false nothing is composed, so the sheet leaves composition immediately rather
    // than animating closed through sheetState.
    if (showBottomSheet) {
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            modifier = Modifier.wrapContentHeight(),
            sheetState = sheetState,
            containerColor = AppColors.Factory.bottomSheetBackground,
            // The default drag handle is replaced by the custom one drawn in the content.
            dragHandle = {
            },
            content = {
                var theme: String? = Utils.Factory.getTheme(TradeUtils.Factory.getApplicationContext())
                if (theme == "system") {
                    // Only the literal "system" is remapped, and any other stored value, including
                    // null, is kept as it is. For example, "system" on a dark device becomes
                    // "dark", which gives light navigation bar icons.
                    theme = if (isSystemInDarkTheme()) "dark" else "light"
                }
                val systemUiController: SystemUiController = rememberSystemUiController()
                SideEffect {
                    // SideEffect runs after every successful recomposition of this content, so the
                    // bar color is reapplied each time. darkIcons is true only when the theme is
                    // exactly "light".
                    systemUiController.setNavigationBarColor(
                        color = AppColors.Factory.background,
                        darkIcons = theme == "light"
                    )
                }
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top,
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        // The handle is an 80dp by 8dp bar placed 10dp below the top edge. Its
                        // 100dp corner radius is larger than half its height, so both ends are
                        // fully rounded.
                        Box(
                            modifier = Modifier
                                .padding(top = dimen_10dp)
                                .height(dimen_8dp)
                                .width(dimen_80dp)
                                .background(
                                    color = AppColors.Factory.border_default,
                                    shape = RoundedCornerShape(dimen_100dp),
                                ),
                            contentAlignment = Alignment.TopStart
                        ) { }
                    }
                    // Caller content sits between the handle row and the 10dp spacer, and the
                    // Column aligns it to the start.
                    content()
                    Spacer(
                        modifier = Modifier.height(dimen_10dp)
                    )
                }


            }
        )
    }

}
