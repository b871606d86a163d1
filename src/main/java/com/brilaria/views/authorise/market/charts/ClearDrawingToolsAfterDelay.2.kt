package com.brilaria.views.authorise.market.charts

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentActivity

import com.brilaria.chartiq.ui.chart.ChartFragment

import kotlinx.coroutines.delay

/**
 * If the context is not a FragmentActivity or no fragment has the tag, nothing is cleared. The
 * delay and the focus reset still happen.
 */
suspend fun clearDrawingToolsAfterDelay(
    context: Context,
    isFocused: MutableState<Boolean>
) {
    val fragmentManager = (context as? FragmentActivity)?.supportFragmentManager
    val chartFragment = fragmentManager?.findFragmentByTag("ChartFragmentTag") as? ChartFragment
    chartFragment?.onClearDrawingTools()
    // If the coroutine is cancelled during this wait, isFocused is never set.
    delay(3000) // 3 seconds delay
    isFocused.value = true
}
