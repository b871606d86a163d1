/*
 * Draws a full-width rounded button that shows a title and calls a callback when tapped. An outer
 * row takes the caller's modifier, sets the height and centers its content. An inner row fills
 * that width, paints the background and handles clicks. The state flag decides both the fill color
 * and whether taps reach onClick.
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
import androidx.compose.ui.graphics.Color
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
 * state true means enabled: the background uses color and taps call onClick; false shows gray and
 * ignores taps.
 */
@Composable
fun SolidButton(modifier: Modifier, state: Boolean, title: String, color: Color = AppColors.Factory.button_primary_button_0d7, onClick: () -> Unit) {
    // The caller's modifier applies only to this outer row, so padding or width set by callers
    // wraps the painted area.
    Row(modifier = modifier.height(dimen_50dp), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
        // The inner row is the only child, so weight(1f) makes it fill the outer row's width.
        // indication = null removes the pressed-state visual, and the remembered interaction
        // source lasts across recompositions.
        Row(
            modifier = (if (state) Modifier.background(
                color = color,
                shape = RoundedCornerShape(dimen_100dp)
            ) else Modifier.background(
                color = Color.Gray,
                shape = RoundedCornerShape(dimen_100dp)
            ))
                .weight(1f)
                .height(dimen_50dp)
                .clickable(indication = null, interactionSource = remember { MutableInteractionSource() }, onClick = {
                    // Clicks are ignored while the button is disabled
                    if (state) onClick()
                }), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically
        ) {
            // The text color stays the same in both states, so only the background shows that the
            // button is disabled.
            ZuluText(
                title,
                color = AppColors.Factory.text_primary_button_0d7,
                fontSize = dimen_14sp,
                fontWeight = FontWeight.W500,
                font = FontFamily(Font(R.font.inter_medium)),
                textAlign = TextAlign.Left,
                lineHeight = dimen_16sp
            )
        }
    }
}
