/*
 * Draws a fixed-height confirmation panel with a bold title, a lighter question and two
 * equal-width buttons side by side. The outlined left button calls cancel and the filled right
 * button calls confirm. The panel does nothing else with a tap, so the caller decides what each
 * answer does, including hiding the panel. All visible text comes from string resources, and the
 * only state kept here is one remembered interaction source per button. A preview draws the panel
 * with callbacks that do nothing.
 */
package com.brilaria.components.bottom_sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.brilaria.R
import com.brilaria.components.color.AppColors
import com.brilaria.components.text.CustomText
import com.brilaria.ui.theme.dimen_1dp
import com.brilaria.ui.theme.dimen_10dp
import com.brilaria.ui.theme.dimen_16dp
import com.brilaria.ui.theme.dimen_16sp
import com.brilaria.ui.theme.dimen_18sp
import com.brilaria.ui.theme.dimen_200dp
import com.brilaria.ui.theme.dimen_24dp
import com.brilaria.ui.theme.dimen_28sp
import com.brilaria.ui.theme.dimen_48dp
import com.brilaria.ui.theme.dimen_8dp

/**
 * The callbacks run once per tap and are not debounced, so repeated taps call them again.
 */
@Composable
fun DeleteAlertBottomSheet(cancel: () -> Unit, confirm: () -> Unit) {
    // The height is fixed rather than wrapping the content, so the two texts, the 24dp gap and the
    // 48dp button row all share the same 200dp.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(dimen_200dp)
            .padding(horizontal = dimen_24dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The arguments after the named color are positional and depend on color sitting in its
        // declared third slot: text, modifier, color, size, weight, font family, alignment. Moving
        // the named argument elsewhere stops the later positional ones from lining up.
        CustomText(
            stringResource(R.string.trade_delete_alert),
            Modifier.padding(top = dimen_16dp),
            color = AppColors.Factory.text_heading,
            dimen_28sp,
            FontWeight.W700,
            FontFamily(Font(R.font.inter_bold)),
            TextAlign.Center
        )

        CustomText(
            stringResource(R.string.trade_are_you_sure_to_delete_alert),
            Modifier.padding(top = dimen_8dp),
            color = AppColors.Factory.text_subheading,
            dimen_18sp,
            FontWeight.W400,
            FontFamily(Font(R.font.inter_regular)),
            TextAlign.Center
        )

        // Both children use weight(1f) around a fixed 16dp spacer, so each button gets half of
        // what is left. For example, a 360dp width minus 48dp of side padding leaves 312dp, minus
        // 16dp gives 296dp, so each button is 148dp wide.
        Row(
            modifier = Modifier
                .padding(top = dimen_24dp)
                .fillMaxWidth()
                .height(dimen_48dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // remember keeps the same interaction source across recompositions. Because indication
            // is null, a press shows no visual feedback.
            val mapSource = remember {
                MutableInteractionSource()
            }
            // The cancel button has only a rounded border and no fill.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .border(
                        dimen_1dp,
                        AppColors.Factory.button_primary_button,
                        RoundedCornerShape(dimen_10dp)
                    )
                    .clickable(
                        interactionSource = mapSource,
                        indication = null,
                        onClick = { cancel() },
                    ),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                CustomText(
                    stringResource(R.string.trade_no),
                    Modifier,
                    color = AppColors.Factory.text_brand,
                    dimen_16sp,
                    FontWeight.W500,
                    FontFamily(Font(R.font.inter_medium)),
                    TextAlign.Center
                )
            }
            Spacer(modifier = Modifier.width(dimen_16dp))
            // Each button has its own source, so pressing one never changes the press state of the
            // other.
            val listSource = remember {
                MutableInteractionSource()
            }
            // The confirm button is filled with the same color that outlines the cancel button.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .background(
                        AppColors.Factory.button_primary_button,
                        RoundedCornerShape(dimen_10dp)
                    )
                    .clickable(
                        interactionSource = listSource,
                        indication = null,
                        onClick = { confirm() },
                    ),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                CustomText(
                    stringResource(R.string.trade_yes),
                    Modifier,
                    color = AppColors.Factory.text_primary_button,
                    dimen_16sp,
                    FontWeight.W500,
                    FontFamily(Font(R.font.inter_medium)),
                    TextAlign.Center
                )
            }

        }
    }
}

/**
 * The empty callbacks mean that taps in the preview have no effect.
 */
@Preview(name = "DeleteAlert Bottom Sheet Preview")
@Composable
fun PreviewDeleteAlert() {
    DeleteAlertBottomSheet(cancel = {}, confirm = {})
}
