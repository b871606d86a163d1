/*
 * Holds composable lambdas as object fields so each slot content is created once and reused: three
 * show a localized trade label in CustomText, and the last renders nothing.
 */
package com.brilaria.components.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.brilaria.R
import com.brilaria.components.text.CustomText

@Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming")
object ComposableSingletonsCustomDialogKt {
  internal val lambda1: @Composable RowScope.() -> Unit = {
    CustomText(text = stringResource(R.string.trade_confirm))
  }

  internal val lambda2: @Composable RowScope.() -> Unit = {
    CustomText(text = stringResource(R.string.trade_dismiss))
  }

  internal val lambda3: @Composable RowScope.() -> Unit = {
    CustomText(text = stringResource(R.string.trade_ok))
  }

  // Empty slot content
  internal val lambda4: @Composable () -> Unit = {
  }
}
