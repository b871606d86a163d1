/*
 * Renders a type label as heading-coloured, W500 text at dimen_16sp, padded 12 dp across and 8 dp
 * vertically; StickyTypeHeader places it in its bar.
 */
package com.brilaria.views.authorise.portfolio.holding

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.brilaria.R
import com.brilaria.components.color.AppColors
import com.brilaria.ui.theme.dimen_16sp

@Composable
internal fun TypeHeadingText(type: String) {
    // The family is built from the single inter_medium font file, requested at weight W500.
    com.brilaria.components.text.CustomText(
        text = type,
        modifier = androidx.compose.ui.Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
        textColor = AppColors.text_heading,
        fontSize = dimen_16sp,
        fontWeight = FontWeight.W500,
        fontFamily = FontFamily(Font(R.font.inter_medium))
    )
}
