/*
 * Draws a full-width, fixed-height button as a rounded, filled Row with its label centered both
 * ways and calls onClick when the Row is tapped. The caller can change the fill and label colors,
 * which default to the AppColors primary-button pair.
 */
package com.brilaria.components.button

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.brilaria.R
import com.brilaria.components.color.AppColors
import com.brilaria.components.text.CustomText
import com.brilaria.ui.theme.dimen_14sp
import com.brilaria.ui.theme.dimen_56dp
import com.brilaria.ui.theme.dimen_8dp

@Composable
fun ActButton(
  text:String,
  modifier: Modifier = Modifier,
  color: Color = AppColors.button_primary_button_0d7,
  txtColor: Color=AppColors.text_primary_button_0d7,
  onClick: () -> Unit
) {
  // The caller's modifier is applied first, so any padding it adds sits outside the colored area.
  // The clip comes before background and clickable so both the fill and the press ripple follow
  // the rounded corners.
  Row(modifier.fillMaxWidth().height(dimen_56dp)
    .clip(RoundedCornerShape(dimen_8dp))
    .background(color)
    .clickable { onClick() },
    horizontalArrangement = Arrangement.Center,
    verticalAlignment = Alignment.CenterVertically){
    // TextAlign.Center only matters when the label wraps onto several lines, since the Row already
    // centers the single text child.
    CustomText(
      text,
      color=txtColor,
      fontSize = dimen_14sp,
      fontWeight = FontWeight.W500,
      fontFamily = FontFamily(
        Font(R.font.inter_medium)
      ),
      textAlign = TextAlign.Center,
      )
  }
}
