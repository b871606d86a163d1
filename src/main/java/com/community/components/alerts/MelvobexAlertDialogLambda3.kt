/*
 * Holds a single composable lambda, created once with the object, that shows the localized ok
 * string through ZuluText inside a RowScope slot.
 */
package com.community.components.alerts

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.community.R
import com.community.components.text.ZuluText

internal object MelvobexAlertDialogLambda3 {
  public val lambda: @Composable RowScope.() -> Unit = @Composable {
      ZuluText(stringResource(R.string.ok))
    }
}
