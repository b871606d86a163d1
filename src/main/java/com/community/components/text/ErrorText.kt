/*
 * Draws an error banner: a full-width row on a rounded, red-tinted background, holding a fixed
 * error icon and then the caller's message. The caller's modifier starts the chain, so anything it
 * adds is applied outside the banner's own background and padding. Every text setting is passed
 * straight through to the inner Text.
 */
package com.community.components.text

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import com.community.R
import com.community.components.colors.AppColors
import com.community.ui.theme.dimen_16dp
import com.community.ui.theme.dimen_4dp
import com.community.ui.theme.dimen_8dp

/**
 * Each explicit text parameter overrides the matching field of typography.bodyLarge, which is
 * passed as the style. lineHeight defaults to Unspecified, so bodyLarge's line height applies
 * unless the caller sets one.
 */
@Composable
fun ErrorText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.White,
    fontSize: TextUnit = 16.sp,
    fontWeight: FontWeight = FontWeight.W500,
    fontFamily: FontFamily = FontFamily(Font(R.font.inter_medium)),
    textAlign: TextAlign = TextAlign.Start,
    textDecoration: TextDecoration? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Visible,
    typography: Typography = MaterialTheme.typography,
    maxLine: Int = 50
) {
    // painterResource is composable, so the icon is resolved while this function composes.
    val painter = painterResource(id = R.mipmap.error)
    // This shape is used only for drawing the background, so the 8dp corners round the tint
    // without clipping the icon or text.
    val background_order_action = RoundedCornerShape(dimen_8dp)
    val margin_large = dimen_16dp
    val margin_small_wh = dimen_8dp
    val imageSpacer = dimen_4dp

    // background comes before padding, so the tint also fills the 16dp horizontal and 8dp vertical
    // inset; reversing the order would leave that inset untinted.
    Row(
        modifier = modifier
            .background(AppColors.profit_red_20, background_order_action)
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(
                horizontal = margin_large,
                vertical = margin_small_wh
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The end padding sits before the size modifiers, so the icon takes 20dp of width: 16dp of
        // image plus a 4dp gap before the message.
        Image(
            painter = painter, contentDescription = "remember", modifier = Modifier
                .padding(end = imageSpacer)
                .width(dimen_16dp)
                .height(dimen_16dp)
        )

        // Add the main message
        Text(
            text = text, modifier = Modifier, color = color, fontSize = fontSize,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            textAlign = textAlign,
            textDecoration = textDecoration,
            lineHeight = lineHeight,
            overflow = overflow,
            maxLines = maxLine,
            style = typography.bodyLarge
        )
    }
}
