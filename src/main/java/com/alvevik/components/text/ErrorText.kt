/*
 * Draws message text in the fixed colour AppColors.Factory.text_loss and passes every typography
 * setting through to Material3 Text.
 */
package com.alvevik.components.text

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.alvevik.R
import com.brilaria.components.color.AppColors

/**
 * Callers can override size, weight, font family, alignment, decoration, line height and overflow,
 * but not the colour. The defaults are 10sp Inter medium, aligned to the start.
 */
@Composable
fun ErrorText(
    text: String,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = 10.sp,
    fontWeight: FontWeight = FontWeight.W500,
    fontFamily: FontFamily = FontFamily(Font(R.font.inter_medium)),
    textAlign: TextAlign? = TextAlign.Start,
    textDecoration: TextDecoration? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Visible
) {
    // The caller's modifier comes first, and the full-width fill and 5dp top gap are always added
    // after it, so they add to whatever the caller passed instead of replacing it.
    Text(
        text = text,
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 5.dp),
        color = AppColors.Factory.text_loss,
        fontSize = fontSize,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        textDecoration = textDecoration,
        textAlign = textAlign,
        lineHeight = lineHeight,
        overflow = overflow,
    )
}
