/*
 * Holds one composable RowScope lambda that shows the localized cancel string through material3
 * Text, not ZuluText as MelvobexAlertDialogLambda2 does.
 */
package com.community.components.alerts

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.community.R

internal object MelvobexAlertDialogLambda5 {
  public val lambda: @Composable RowScope.() -> Unit = @Composable {
      Text(stringResource(R.string.cancel))
    }
}
