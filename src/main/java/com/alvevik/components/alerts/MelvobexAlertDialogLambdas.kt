/*
 * Holds three composable lambdas with a RowScope receiver, each rendering one string resource
 * through CustomText, so they can be passed wherever RowScope content is expected.
 */
package com.alvevik.components.alerts

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.alvevik.R
import com.alvevik.components.text.CustomText

/**
 * The string is resolved during composition, so it follows the current locale.
 */
internal val lambda1: @Composable RowScope.() -> Unit = {
    CustomText(
        text = stringResource(R.string.logout)
    )
}

internal val lambda2: @Composable RowScope.() -> Unit = {
    CustomText(
        text = stringResource(R.string.cancel)
    )
}

internal val lambda3: @Composable RowScope.() -> Unit = {
    CustomText(
        text = stringResource(R.string.ok)
    )
}
