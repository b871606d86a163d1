/*
 * Wraps the Material 3 ModalBottomSheet with a pill-shaped drag handle, the app background color
 * and a vertically scrolling column for the caller's content. The caller owns sheetState and
 * visibility, and hears about dismissal through onDismiss. While the sheet content is composed,
 * the stored theme setting is resolved and the navigation bar is recolored to match.
 */
package com.brilaria.components.bottom_sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.brilaria.components.color.AppColors
import com.brilaria.utils.TradeUtils
import com.brilaria.utils.Utils

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomBottomSheet(
	sheetState: SheetState,
	onDismiss: () -> Unit,
	showBottomSheet: Boolean = true,
	content: @Composable () -> Unit
) {

	// When this is false no sheet is composed, so hiding it depends on the caller changing this
	// flag, for example from onDismiss.
	if (showBottomSheet) {
		// Sheet content
		ModalBottomSheet(
			onDismissRequest = {
				onDismiss()
			},
			modifier = Modifier.wrapContentHeight(),
			sheetState = sheetState,
			containerColor = AppColors.Factory.background,
			dragHandle = {
				Box(modifier = Modifier
					.wrapContentSize()
					.clip(shape = RoundedCornerShape(100.dp))
					.background(color = MaterialTheme.colorScheme.tertiary)
					.padding(vertical = 16.dp, horizontal = 16.dp)
				) {
					// The bar is 40 by 5 dp. The outer 16 dp padding on every side makes a tinted
					// pill of about 72 by 37 dp around it.
					Box(modifier = Modifier
						.size(
							width = 40.dp,
							height = 5.dp
						)
						.clip(shape = RoundedCornerShape(100.dp))
						.background(color = MaterialTheme.colorScheme.onBackground)
					)
				}
			},
			content = {
				// dynamic theme
				var theme =
					Utils.Factory.getTheme(TradeUtils.Factory.applicationContext)
				if (theme == "system") {
					// A stored "system" value becomes "dark" or "light" from the device setting,
					// so the icon check below only needs to compare against "light".
					theme = if (isSystemInDarkTheme()) "dark" else "light"
				}

				val systemUiController = rememberSystemUiController()

				SideEffect {
					// Dark navigation icons are used only when the resolved theme is "light". Any
					// other stored value gets light icons.
					systemUiController.setNavigationBarColor(
						color = AppColors.Factory.background,
						darkIcons = theme == "light"
					)
				}

				Column(
					modifier = Modifier
						.verticalScroll(
							state = rememberScrollState()
						),
					verticalArrangement = Arrangement.Top,
					horizontalAlignment = Alignment.Start
				)
				{
					// The scroll state lives inside the sheet content, so content taller than the
					// sheet can scroll.
					content()
				}
			})
	}
}
