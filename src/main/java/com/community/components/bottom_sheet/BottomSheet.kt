/*
 * Wraps the Material3 ModalBottomSheet in two composables and parses the emoji list from a bundled
 * asset. Each sheet is composed only while showBottomSheet is true, and closing requests go to the
 * caller's onDismiss. The first adds its own drag handle and background, while the badge variant
 * shows bare content and recolors the navigation bar. loadEmojis reads and flattens the emoji JSON
 * on its own, separate from the sheets.
 */
package com.community.components.bottom_sheet

import android.content.Context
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
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.community.components.colors.AppColors
import com.community.models.local.EmojiCategory
import com.community.models.local.EmojiItem
import com.community.ui.theme.dimen_14dp
import com.community.ui.theme.dimen_16dp
import com.community.ui.theme.dimen_60dp
import com.community.ui.theme.dimen_6dp
import com.community.utils.SocialUtils
import com.community.utils.Utils
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.google.gson.Gson

/**
 * Lays out a handle bar, then the caller's content, then 10dp of space. The caller hides the sheet
 * by passing showBottomSheet as false, usually from onDismiss.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSheet(
    sheetState: SheetState,
    onDismiss: () -> Unit,
    showBottomSheet: Boolean = true,
    content: @Composable () -> Unit
) {
    if (showBottomSheet) {
        isSystemInDarkTheme()
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            modifier = Modifier.wrapContentHeight(),
            sheetState = sheetState,
            containerColor = AppColors.Factory.popup_bg,
            // The handle is drawn inside the sheet content instead
            dragHandle = {}) {

            // The Column's bottomSheetBackground covers the popup_bg container color wherever the
            // column reaches.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = AppColors.Factory.bottomSheetBackground),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    // The empty box is the handle: a 60dp by 6dp rounded bar, centered by the Row,
                    // with 16dp of padding above and below.
                    Box(
                        modifier = Modifier
                            .padding(top = 16.dp, bottom = dimen_16dp)
                            .height(dimen_6dp)
                            .width(dimen_60dp)
                            .background(
                                color = AppColors.Factory.border_default,
                                shape = RoundedCornerShape(dimen_14dp)
                            ),
                        contentAlignment = Alignment.TopStart,
                    ) {

                    }
                }

                content()

                Spacer(modifier = Modifier.height(10.dp))
            }
        }
    }
}

/**
 * Unlike BottomSheet, this variant has no handle, no bottom spacer and no column background, so
 * content fills the sheet as given.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BadgeBottomSheet(
    sheetState: SheetState,
    onDismiss: () -> Unit,
    showBottomSheet: Boolean = true,
    content: @Composable () -> Unit
) {

    if (showBottomSheet) {
        isSystemInDarkTheme()
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            modifier = Modifier.wrapContentHeight(),
            sheetState = sheetState,
            containerColor = AppColors.Factory.popup_bg,
            dragHandle = {},
        ) {

            // The stored theme is resolved here: "system" becomes "dark" or "light" from the
            // current system mode, and any other value is kept as is.
            var theme = Utils.Factory.getTheme(SocialUtils.Factory.applicationContext)
            if (theme == "system") {
                theme = if (isSystemInDarkTheme()) "dark" else "light"
            }

            val systemUiController = rememberSystemUiController()
            // SideEffect runs after every successful recomposition, so the navigation bar color is
            // set again each time. darkIcons is true only for a resolved "light", so "system" in
            // dark mode gives light icons.
            SideEffect {
                systemUiController.setNavigationBarColor(
                    color = AppColors.Factory.popup_bg, // Set background of navigation bar
                    darkIcons = theme == "light" // Adjust icon color for light/dark theme
                )
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {

                content()
            }

        }
    }
}

/**
 * Builds one list from the whole Emojis.json asset, parsed as an array of categories. Each
 * category's Items are joined in file order, so two categories with 3 and 2 items give 5 items. A
 * missing asset makes assets.open throw.
 */
fun loadEmojis(context: Context): List<EmojiItem> {
    // use closes the reader even when reading throws.
    val json = context.assets.open("Emojis.json").bufferedReader().use { it.readText() }
    val groups = Gson().fromJson(json, Array<EmojiCategory>::class.java)
    return groups.flatMap { it.Items }
}
