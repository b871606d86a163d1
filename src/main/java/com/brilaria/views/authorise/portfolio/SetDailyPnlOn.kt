/*
 * Callback that passes true for "DailyPnl" to Utils.setDailyPnl, then sets isDailyPnl to true so
 * composables reading it recompose.
 */
package com.brilaria.views.authorise.portfolio

import android.content.Context

import androidx.compose.runtime.MutableState

import com.brilaria.utils.Utils

internal class SetDailyPnlOn(
    private val context: Context,
    private val isDailyPnl: MutableState<Boolean>,
) : Function0<Unit> {
    override operator fun invoke() {
        Utils.setDailyPnl(context, "DailyPnl", true)
        isDailyPnl.value = true
    }
}
