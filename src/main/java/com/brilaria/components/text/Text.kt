/*
 * Renders a line of text through Material3 Text with the app's heading color, 18sp size, medium
 * Inter font and a 25-line cap as defaults. Most settings can be passed under several names that
 * default to one another in a chain. Only the last name in each chain reaches Text.
 */
package com.brilaria.components.text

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
import com.brilaria.R
import com.brilaria.components.color.AppColors
import com.brilaria.ui.theme.dimen_18sp

/**
 * Each alias defaults to the parameter before it, so the chain's last member wins. For example,
 * color = Red alone flows through textColor to fontColor and renders red, but passing both color =
 * Red and fontColor = Blue renders blue. Likewise text feeds title and then contentText.
 */
@Composable
fun CustomText(
    text: String = "", modifier: Modifier = Modifier, color: Color = AppColors.text_heading_0d7,
    fontSize: TextUnit = dimen_18sp, fontWeight: FontWeight = FontWeight.W500,
    fontFamily: FontFamily? = FontFamily(Font(R.font.inter_medium)), textAlign: TextAlign? = TextAlign.Start,
    textDecoration: TextDecoration? = null, lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Visible, maxLine: Int = 25,
    textColor: Color = color, fontColor: Color = textColor, maxLines: Int = maxLine, // other names callers use
    title: String = text, contentText: String = title, size: TextUnit = fontSize, textSize: TextUnit = size,
    fontsize: TextUnit = textSize, font: FontFamily? = fontFamily, family: FontFamily? = font, weight: FontWeight = fontWeight,
    align: TextAlign? = textAlign, textAlignment: TextAlign? = align, textOverflow: TextOverflow = overflow,
) {
    // textDecoration and lineHeight have no aliases, so they are passed straight through.
    Text(
        text = contentText,
        modifier = modifier,
        color = fontColor,
        fontSize = fontsize,
        fontWeight = weight,
        fontFamily = family,
        textDecoration = textDecoration,
        textAlign = textAlignment,
        lineHeight = lineHeight,
        overflow = textOverflow,
        maxLines = maxLines
    )
}
