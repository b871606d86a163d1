/*
 * Wraps Material3 Text with app defaults: heading color, 16sp Inter regular and a two-line limit.
 * Several parameters are aliases whose defaults are their counterparts, so callers may use either
 * name. When both names are given, the later alias wins.
 */
package com.community.components.text

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

import com.community.R
import com.community.components.colors.AppColors
import com.community.ui.theme.dimen_16sp

@Composable
fun CustomText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color? = null,
    fontSize: TextUnit = dimen_16sp,
    fontWeight: FontWeight = FontWeight.Normal,
    fontFamily: FontFamily = FontFamily(Font(R.font.inter_regular)),
    textAlign: TextAlign? = null,
    textDecoration: TextDecoration? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Visible,
    maxLine: Int = 2,
    textColor: Color? = color, maxLines: Int = maxLine, size: TextUnit = fontSize, textSize: TextUnit = size,
    textOverflow: TextOverflow = overflow, // other names callers use
    ) {
    // Only the alias values reach Text. A null textColor falls back to the heading color.
    // CustomText(text, fontSize = 12.sp) leaves size and textSize at 12.sp. Passing both fontSize
    // and textSize uses textSize.
    Text(
        text = text,
        modifier = modifier,
        color = textColor ?: AppColors.Factory.text_heading,
        fontSize = textSize,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        textAlign = textAlign,
        textDecoration = textDecoration,
        lineHeight = lineHeight,
        overflow = textOverflow,
        maxLines = maxLines,
    )
}
