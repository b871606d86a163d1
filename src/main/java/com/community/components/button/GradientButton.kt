/*
 * A pill-shaped button: a fixed-height outer row centres an inner rounded row that paints the
 * background, handles clicks and shows a white label. The boolean state chooses between a two-stop
 * orange gradient and a flat lighter orange, and it also decides whether a tap reaches the
 * callback.
 */
package com.community.components.button

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import com.community.R
import com.community.components.colors.AppColors
import com.community.components.text.ZuluText
import com.community.ui.theme.dimen_100dp
import com.community.ui.theme.dimen_14sp
import com.community.ui.theme.dimen_16sp
import com.community.ui.theme.dimen_50dp

/**
 * State true means enabled. The caller's modifier reaches the outer row only, because the inner
 * row starts from a fresh Modifier, so a width or padding passed in does not shape the painted
 * pill.
 */
@Composable
fun GradientButton(
    modifier: Modifier,
    state: Boolean,
    title: String,
    onClick: () -> Unit
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
        modifier= modifier.height(dimen_50dp)
    ) {
        // Paired with indication = null below, no ripple or press feedback is drawn in either
        // state. Taps are still detected while disabled and are dropped inside the lambda.
        val disabledInteractionSource = remember { MutableInteractionSource() }
        // Built from the bundled font resource on each recomposition.
        val fontFamily= FontFamily(Font(R.font.inter_medium))
        // With weight(1f, false), the pill may take up to the outer row's leftover width but need
        // not fill it, so it wraps the label and stays centred.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
            modifier = (if(state)
                Modifier
                    .background(
                        brush = Brush.linearGradient(
                            colors = listOf(
                                AppColors.Factory.orange_primary_100,
                                AppColors.Factory.orange_primary_40,
                            )
                        ),
                        shape = RoundedCornerShape(dimen_100dp),
                    )
            else
                Modifier
                    .background(
                        color = AppColors.Factory.orange_primary_40,
                        shape = RoundedCornerShape(dimen_100dp),
                    ))
                .weight(1f, false)
                .height(dimen_50dp)
                .clickable(
                    interactionSource = disabledInteractionSource,
                    indication = null,
                    onClick = {
                        // Clicks are ignored while the button is disabled
                        if (state)
                            onClick.invoke()
                    },
                ),

            ) {
            // The label stays white in both states, so only the background signals whether the
            // button is enabled.
            ZuluText(
                text = title,
                color = AppColors.Factory.text_White,
                fontSize = dimen_14sp,
                fontWeight = FontWeight.W500,
                fontFamily = fontFamily,
                textAlign = TextAlign.Left,
                lineHeight = dimen_16sp,
            )
        }

    }
}
