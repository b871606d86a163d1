/*
 * Shows a time-zone setting screen where the user picks between two options, local and server, and
 * stores the choice through Utils. The choice is held as an index into a two-item label list, read
 * once from the saved preference and kept in Compose state. Tapping the disabled text field sets
 * an int state that makes a bottom sheet appear. Tapping a row in the sheet updates the index,
 * recomputes a change flag against the saved value, closes the sheet and then saves the new index,
 * so the change check must run before the save.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.alvevik.ui.compose.home.settings

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavController
import com.alvevik.R
import com.alvevik.application.AppViewModel
import com.alvevik.components.color.AppColors
import com.alvevik.components.sheets.BottomSheet
import com.alvevik.components.text.CustomText
import com.alvevik.components.textfield.CustomTextField
import com.alvevik.ui.theme.*
import com.alvevik.utils.Utils
import com.brilaria.ui.theme.dimen_56dp

/**
 * Screen entry point that renders TradeSettingsView with the given NavController; appViewModel is
 * not passed on.
 */
@Composable
fun TradeSettingScreen(appViewModel: AppViewModel, navController: NavController) {

    TradeSettingsView(navController)
}

/**
 * Builds both the time-zone field and, when requested, the selection sheet, with all state held
 * locally through remember.
 */
@Composable
fun TradeSettingsView(navController: NavController) {
    val context = LocalContext.current
    // Starts from the saved index; it must be 0 or 1 because it indexes timezoneItems directly,
    // both here and in the text field.
    val timeZone = remember { mutableIntStateOf(Utils.getSavedTimeZone(context)) }
    // Acts as a visibility flag: -1 means the sheet is hidden, and any other value shows it (the
    // text field sets 0).
    val showTimeSheet = remember { mutableIntStateOf(-1) }
    val isChange = remember { mutableStateOf(false) }
    // Index 0 is the local label and index 1 the server label, so the stored time-zone value maps
    // to these positions.
    val timezoneItems = listOf(
        stringResource(R.string.local),
        stringResource(R.string.server)
    )
    val isChecked = remember { mutableStateOf(false)}

    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val isFocusedTimeZone = remember { mutableStateOf(false) }

    // The sheet is composed only while the flag is not -1, so resetting it to -1 removes the sheet
    // from composition.
    if (showTimeSheet.intValue != -1) {
        BottomSheet(
            sheetState,
            {
                // Resets the flag to -1, which makes the surrounding if false and hides the sheet.
                showTimeSheet.intValue = -1 },
            showTimeSheet.intValue != -1, {
                // Read once each time the sheet content composes, and used to decide which row
                // shows the tick.
                val selectedText = timezoneItems[timeZone.intValue]
                Column(
                    modifier = Modifier.padding(horizontal = dimen_24dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(modifier = Modifier.height(dimen_16dp))
                    CustomText(
                        text = stringResource(R.string.select_timezone),
                        modifier = Modifier,
                        color = AppColors.text_heading,
                        fontSize = dimen_24sp,
                        fontWeight = FontWeight.W600,
                        fontFamily = FontFamily(Font(R.font.inter_semibold)),
                        lineHeight = dimen_24sp
                    )
                    Spacer(modifier = Modifier.height(dimen_16dp))
                    LazyColumn {
                        // One clickable row per label; the ripple indication is turned off by
                        // passing null.
                        itemsIndexed(timezoneItems) { index, item ->
                            val interactionSource = remember { MutableInteractionSource() }
                            Row(modifier = Modifier
                                .height(dimen_56dp)
                                .clickable(
                                    interactionSource = interactionSource,
                                    indication = null
                                ) {
                                    // Updates the in-memory index first, so checkIfAnyChange
                                    // compares the new choice against the value still saved.
                                    timeZone.intValue = index
                                    // For example, with 0 saved and the server row tapped, the
                                    // index becomes 1, which differs from the saved 0, so isChange
                                    // becomes true.
                                    checkIfAnyChange(timeZone, context, isChange)
                                    showTimeSheet.intValue = -1
                                    // Saves only after the comparison; saving first would make the
                                    // saved and in-memory values equal, and isChange would always
                                    // be false.
                                    Utils.setTimeZone(context, timeZone.intValue)
                                },
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically) {
                                CustomText(text = item, modifier = Modifier.weight(1f), color = AppColors.text_heading, fontSize = dimen_18sp, fontWeight = FontWeight.W400, fontFamily = FontFamily(
                                    Font(R.font.inter_regular)), lineHeight = dimen_24sp)

                                // Compares labels rather than indices, so the tick follows
                                // whichever text matches the current selection.
                                if (selectedText == item) {
                                    Image(
                                        painter = painterResource(id = R.mipmap.tick),
                                        contentDescription = "",
                                        modifier = Modifier.size(dimen_20dp)
                                    )
                                }
                            }
                        }
                    }
                }
            })
    }

    Column(
        modifier = Modifier
            .background(AppColors.background).fillMaxSize()
            .windowInsetsPadding(WindowInsets.ime)
            .padding(horizontal = dimen_24dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        CustomText(
            text = stringResource(R.string.select_timezone),
            modifier = Modifier.padding(top = dimen_8dp),
            color = AppColors.text_heading,
            fontSize = dimen_28sp,
            fontWeight = FontWeight.W600,
            fontFamily = FontFamily(Font(R.font.inter_semibold)),
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(dimen_32dp))

        // The field is disabled, so it only displays the selected label, and its value and query
        // callbacks do nothing. A tap reaches onTapWhenDisabled, which sets the sheet flag to 0
        // and opens the picker. The background fills with the border colour while focus is
        // reported.
        CustomTextField(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(
                    color = if (isFocusedTimeZone.value) AppColors.border_default else Color.Transparent,
                    shape = RoundedCornerShape(dimen_12dp)
                )
                .border(
                    width = dimen_1dp,
                    color = AppColors.border_default,
                    shape = RoundedCornerShape(dimen_12dp)
                ),
            value = timezoneItems[timeZone.intValue],
            label = stringResource(R.string.timezone),
            isDropDown = true,
            isPassword = false,
            enabled = false,
            imeAction = ImeAction.Next,
            onFocusChange = { isFocusedTimeZone.value = it },
            onValueChange = { },
            onQueryChange = { _, _ -> },
            onTapWhenDisabled = { showTimeSheet.intValue = 0 }
        )
    }
    
    
}

// Flags a change when the selected time zone differs from the saved one.
private fun checkIfAnyChange(timeZone: MutableIntState, context: Context, isChange: MutableState<Boolean>) {
    // Reads the saved value again on each call. If the in-memory index is 1 and the stored value
    // is 1, the flag becomes false; any mismatch sets it to true.
    if (timeZone.intValue != Utils.getSavedTimeZone(context)) {
        isChange.value = true
    } else {
       isChange.value = false
    }
}
