/*
 * Holds one shared composable lambda that shows the trade_add_comment string in the faded text
 * color.
 */
package com.brilaria.views.authorise.market.charts

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.brilaria.R
import com.brilaria.components.color.AppColors
import com.brilaria.components.text.CustomText

internal object ChartsScreenSingletons {
  /**
   * As an object field, this lambda is built once and every caller gets the same instance.
   */
  internal val lambda1: @Composable () -> Unit = {
    CustomText(text = stringResource(R.string.trade_add_comment), color = AppColors.text_faded)
  }
}
