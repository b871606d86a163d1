package com.brilaria.components.alerts

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.brilaria.R

// Button contents for the dialog's confirm and dismiss text buttons.
val lambda1: @Composable RowScope.() -> Unit =
    { Text(stringResource(R.string.trade_yes)) }

/**
 * Held in a top-level val, so every dialog reuses this lambda; the text resolves at composition.
 */
val lambda2: @Composable RowScope.() -> Unit =
    { Text(stringResource(R.string.trade_cancel)) }
