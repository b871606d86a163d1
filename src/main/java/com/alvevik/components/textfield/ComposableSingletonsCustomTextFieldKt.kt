/*
 * Holds one composable lambda, built once when the object is first used, that draws the type_dots
 * string in the default input colour at dimen_18sp, normal weight, Inter light; getLambda_1
 * returns that same instance on every call.
 */
package com.alvevik.components.textfield

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

import com.alvevik.R
import com.alvevik.components.color.AppColors
import com.alvevik.components.text.CustomText
import com.alvevik.ui.theme.dimen_18sp

internal object ComposableSingletonsCustomTextFieldKt {
  private val lambda_1: @Composable () -> Unit = @Composable {
    CustomText(
      text = stringResource(id = R.string.type_dots),
      color = AppColors.Factory.text_input_default,
      fontSize = dimen_18sp,
      fontWeight = FontWeight.Normal,
      fontFamily = FontFamily(Font(resId = R.font.inter_light))
    )
  }

  internal fun getLambda_1(): @Composable () -> Unit = lambda_1
}
