package com.community.components.alerts

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.community.R

internal object MelvobexAlertDialogLambda4 {
  /**
   * Uses material3 Text directly, unlike the ZuluText-based "yes" label in
   * MelvobexAlertDialogLambda1.
   */
  public val lambda: @Composable RowScope.() -> Unit = @Composable {
      Text(stringResource(R.string.yes))
    }
}
