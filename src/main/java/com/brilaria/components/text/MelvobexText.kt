/*
 * Two overloads of one text composable, one taking a plain String and one taking an
 * AnnotatedString. Both pass each argument straight to Material3 Text and add app defaults: 16sp,
 * weight W500, a light font loaded from resources and start alignment. The overloads differ only
 * in their defaults: the String version uses AppColors.Factory.white and up to 25 lines, while the
 * annotated version uses Color.White and up to 50 lines.
 */
package com.brilaria.components.text

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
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
import androidx.compose.ui.unit.sp

import com.brilaria.R
import com.brilaria.components.color.AppColors

@Composable
fun MelvobexText(
	text: String,
	modifier: Modifier = Modifier,
	color: Color = AppColors.Factory.white,
	fontSize: TextUnit = 16.sp,
	fontWeight: FontWeight = FontWeight.W500,
	fontFamily: FontFamily = FontFamily(Font(R.font.helvetica_neue_light)),
	textAlign: TextAlign = TextAlign.Start,
	textDecoration: TextDecoration? = null,
	lineHeight: TextUnit = TextUnit.Unspecified,
	overflow: TextOverflow = TextOverflow.Visible,
	style : Typography = MaterialTheme.typography,
	maxLine: Int = 25
) {
        // Only the bodyLarge entry of the given typography is used as the base style. Text lets
        // the explicit arguments win over it, so the non-null fontWeight always replaces the
        // style's weight. The style's size shows only if the caller passes TextUnit.Unspecified.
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
            style = style.bodyLarge,
        )
}
/**
 * Span styles inside the annotated text override these base values on their own ranges.
 */
@Composable
fun MelvobexText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = Color.White,
    fontSize: TextUnit = 16.sp,
    fontWeight: FontWeight = FontWeight.W500,
    fontFamily: FontFamily = FontFamily(Font(R.font.helvetica_neue_light)),
    textAlign: TextAlign = TextAlign.Start,
    textDecoration: TextDecoration? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Visible,
    style : Typography = MaterialTheme.typography,
    maxLine: Int = 50
) {
    // Forwards the arguments the same way as the String overload, with the same bodyLarge base
    // style.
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
        style = style.bodyLarge,
    )
}
