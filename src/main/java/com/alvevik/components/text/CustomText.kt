/*
 * Wraps Material 3 Text in two overloads, one for a plain String and one for an AnnotatedString,
 * each filling in the app's heading colour, an 18sp size, W500 weight, a bundled font resource,
 * start alignment and a 25-line cap. Both overloads resolve their style arguments the same way and
 * pass them straight to Text, adding no state or logic of their own.
 */
package com.alvevik.components.text

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import com.alvevik.R
import com.alvevik.components.color.AppColors
import com.alvevik.ui.theme.dimen_18sp

/**
 * Aliases chain through their defaults: textColor falls back to color, and textSize falls back to
 * size, which falls back to fontSize. So fontSize = 14.sp alone gives 14sp, but adding textSize =
 * 20.sp gives 20sp.
 */
@Composable
fun CustomText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = AppColors.text_heading,
    fontSize: TextUnit = dimen_18sp,
    fontWeight: FontWeight = FontWeight.W500,
    fontFamily: FontFamily = FontFamily(Font(R.font.inter_medium)),
    textAlign: TextAlign = TextAlign.Start,
    textDecoration: TextDecoration? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Visible,
    maxLine : Int=25,
    textColor: Color = color, size: TextUnit = fontSize, textSize: TextUnit = size, // other names callers use
    ) {
    // Only the resolved textColor and textSize reach Text, so color and fontSize take effect only
    // when their aliases are left out.
    Text(
        text = text,
        modifier = modifier,
        color = textColor,
        fontSize = textSize,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        textDecoration = textDecoration,
        textAlign = textAlign,
        lineHeight = lineHeight,
        overflow = overflow,
        maxLines = maxLine,
    )
}

/**
 * Uses the same defaults and alias chain as the String overload, so that both render alike.
 */
@Composable
fun CustomText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = AppColors.text_heading,
    fontSize: TextUnit = dimen_18sp,
    fontWeight: FontWeight = FontWeight.W500,
    fontFamily: FontFamily = FontFamily(Font(R.font.inter_medium)),
    textAlign: TextAlign = TextAlign.Start,
    textDecoration: TextDecoration? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Visible,
    maxLine : Int=25,
    textColor: Color = color, size: TextUnit = fontSize, textSize: TextUnit = size, // other names callers use
) {
    // Span styles inside the AnnotatedString are applied over these base settings.
    Text(
        text = text,
        modifier = modifier,
        color = textColor,
        fontSize = textSize,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        textDecoration = textDecoration,
        textAlign = textAlign,
        lineHeight = lineHeight,
        overflow = overflow,
        maxLines = maxLine,
    )
}
