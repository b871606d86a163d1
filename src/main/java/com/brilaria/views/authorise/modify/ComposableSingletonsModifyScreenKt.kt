/*
 * Holds two fixed composable labels, black text from string resources, created once and then
 * reused.
 */
package com.brilaria.views.authorise.modify

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource

import com.brilaria.R

// Button contents shared by the modify screen
object `ComposableSingletons$ModifyScreenKt` {
    /**
     * Runs in a RowScope, so it fits a row-shaped content slot; the text comes from
     * trade_cancel_order.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Text(
            color = colorResource(R.color.black),
            text = stringResource(id = R.string.trade_cancel_order))
    }

    /**
     * Same styling as lambda_1, but shows the trade_revert string.
     */
    internal val lambda_2: @Composable RowScope.() -> Unit = {
        Text(
            color = colorResource(R.color.black),
            text = stringResource(id = R.string.trade_revert))
    }
}
