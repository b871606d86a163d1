/*
 * Callback that passes false for "DailyPnl" to Utils.setDailyPnl, then sets isDailyPnl to false so
 * composables reading it recompose.
 */
package com.brilaria.views.authorise.portfolio

import android.content.Context

import androidx.compose.runtime.MutableState

import com.brilaria.utils.Utils

internal class SetDailyPnlOff(
    private val context: Context,
    private val isDailyPnl: MutableState<Boolean>,
) : Function0<Unit> {
    override operator fun invoke() {
        Utils.setDailyPnl(context, "DailyPnl", false)
        isDailyPnl.value = false
    }
}
