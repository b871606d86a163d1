/*
 * Draws a fixed-height, rounded, bordered button showing a title, and passes taps to onClick only
 * while state is true. The caller's modifier sizes an outer Row, which centers an inner Row that
 * fills it. The inner Row carries the border and click handling and holds a ZuluText with the
 * title in the given color.
 */
package com.community.components.button

import androidx.compose.foundation.border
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
import com.community.ui.theme.dimen_1dp
import com.community.ui.theme.dimen_100dp
import com.community.ui.theme.dimen_14sp
import com.community.ui.theme.dimen_16sp
import com.community.ui.theme.dimen_50dp

@Composable
fun BorderButton(
    modifier: Modifier,
    state: Boolean,
    title: String,
    color: Color,
    onClick: () -> Unit
) {
    // Remembered so the same interaction source survives recompositions; it is passed to clickable
    // with a null indication, so presses draw no ripple or highlight.
    val mutableInteractionSource = remember { MutableInteractionSource() }
    // The caller's modifier applies only here, so any padding or width it sets wraps the bordered
    // area.
    Row(
        modifier = modifier
            .height(dimen_50dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center

    ) {
        val bordersModifier = if (state) {
            Modifier
                .border(
                    width = dimen_1dp,
                    color = AppColors.Factory.border_button,
                    shape = RoundedCornerShape(dimen_100dp)
                )
        } else {
            Modifier
                .border(
                    width = dimen_1dp,
                    color = AppColors.Factory.border_button,
                    shape = RoundedCornerShape(dimen_100dp)
                )
        }
        // Clicks are only forwarded while the button is enabled
        val onClickRow = remember(state, onClick) {
            {
                // When state is false the tap is still consumed but does nothing, so it does not
                // reach any clickable parent.
                if (state) {
                    onClick()
                }
            }
        }
        // Being the only child, weight(1f) makes this Row take the outer Row's full width, so the
        // border and tap area span the whole button.
        Row(
            modifier = bordersModifier
                .weight(1f)
                .height(dimen_50dp)
                .clickable(mutableInteractionSource, null, onClick = onClickRow),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center

        ) {
            // TextAlign.Left affects only lines inside the text's own box; the parent Row still
            // centers that box horizontally.
            ZuluText(
                title,
                color = color,
                fontSize = dimen_14sp,
                lineHeight = dimen_16sp,
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(Font(R.font.inter_medium)),
                textAlign = TextAlign.Left
            )
        }
    }
}
