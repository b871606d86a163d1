/*
 * Holds one stored composable lambda that draws a full-width, 30 dp tall banner with the localized
 * trade-position-closed message centered in it. The receiver is AnimatedVisibilityScope, so the
 * lambda fits as the content of an AnimatedVisibility call. Keeping it as a val in an object means
 * every caller shares the same lambda instance.
 */
package com.brilaria.components.bottom_sheet

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.brilaria.R
import com.brilaria.components.color.AppColors
import com.brilaria.components.text.CustomText
import com.brilaria.ui.theme.dimen_18sp

object ComposableSingletonsCloseAllOrderKt {
  /**
   * clip comes before background, so the background fill takes the 5 dp rounded corners; reversing
   * the two would paint square corners.
   */
  internal val `lambda-1`: @Composable AnimatedVisibilityScope.() -> Unit = {
          Row(modifier = Modifier.fillMaxWidth().height(30.dp).clip(RoundedCornerShape(5.dp))
              .background(AppColors.Factory.background),
              horizontalArrangement = Arrangement.Center,
              verticalAlignment = Alignment.CenterVertically) {
            // The text is read from a string resource, so it follows the device locale, and it
            // uses the bundled inter_regular font at weight 400.
            CustomText( text = stringResource(R.string.trade_position_closed),
                color = AppColors.Factory.text_heading,
                fontSize = dimen_18sp, fontWeight = FontWeight.W400,
                fontFamily = FontFamily(Font(R.font.inter_regular)))
          }
      }
}
