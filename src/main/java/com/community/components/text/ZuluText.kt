/*
 * Wraps Material3 Text in two composables that share app defaults: Inter medium at 16sp, weight
 * 500, the heading colour and a 25-line cap. ZuluText accepts each setting under several parameter
 * names and forwards only the last name in each chain. ZuluUnderlinedText forwards its parameters
 * directly and underlines by default.
 */
package com.community.components.text

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import com.community.R
import com.community.components.colors.AppColors

/**
 * Each alias defaults to the name before it, so a value given later in a chain wins: fontSize,
 * then textSize, then fSize; fontWeight, then fWeight, then weightStyle. For example, passing
 * fontSize = 12.sp with fSize = 14.sp renders 14sp. The fontFamily default builds a new FontFamily
 * on each call.
 */
@Composable
fun ZuluText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = AppColors.text_heading_0d7,
    fontSize: TextUnit = 16.sp,
    fontWeight: FontWeight = FontWeight.W500,
    fontFamily: FontFamily = FontFamily(
        Font(R.font.inter_medium)
    ),
    textAlign: TextAlign = TextAlign.Start,
    textDecoration: TextDecoration? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Visible,
    style: Typography = MaterialTheme.typography,
    fontStyle: FontStyle = FontStyle.Normal,
    maxLine: Int = 25,
    // other names callers use for the parameters above
    maxLines: Int = maxLine, textColor: Color = color, textSize: TextUnit = fontSize, fSize: TextUnit = textSize,
    fWeight: FontWeight = fontWeight, weightStyle: FontWeight = fWeight, font: FontFamily = fontFamily,
    viewLineHeight: TextUnit = lineHeight, align: TextAlign = textAlign, letterSpacing: TextUnit = TextUnit.Unspecified
) {
    // Only the last alias of each chain reaches Text, and explicit values override the bodyLarge
    // style taken from the given Typography.
    Text(
        text = text,
        modifier = modifier,
        color = textColor,
        fontSize = fSize,
        fontStyle = fontStyle,
        fontWeight = weightStyle,
        fontFamily = font,
        letterSpacing = letterSpacing,
        textDecoration = textDecoration,
        textAlign = align,
        lineHeight = viewLineHeight,
        overflow = overflow,
        maxLines = maxLines,
        style = style.bodyLarge
    )
}

/**
 * Takes the same defaults as ZuluText, without the aliases or the typography parameter.
 */
@Composable
fun ZuluUnderlinedText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = AppColors.text_heading_0d7,
    fontSize: TextUnit = 16.sp,
    fontWeight: FontWeight = FontWeight.W500,
    fontFamily: FontFamily = FontFamily(
        Font(R.font.inter_medium)
    ),
    textAlign: TextAlign = TextAlign.Start,
    textDecoration: TextDecoration? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Visible,
    maxLine: Int = 25
) {
    // The underline comes from the style, so a null textDecoration keeps it, while a non-null
    // value replaces it. Style fields that are not passed here stay unspecified.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        textDecoration = textDecoration,
        textAlign = textAlign,
        lineHeight = lineHeight,
        overflow = overflow,
        maxLines = maxLine,
        style = TextStyle(textDecoration = TextDecoration.Underline)
    )
}
