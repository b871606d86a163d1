/*
 * Clears the chart's drawing tools, waits three seconds, then sets the focus flag to true.
 */
package com.brilaria.views.authorise.market.charts

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentActivity
import com.brilaria.chartiq.ui.chart.ChartFragment
import kotlinx.coroutines.delay

suspend fun clearDrawingToolsAfterDelay(
    context: Context,
    isFocused: MutableState<Boolean>,
) {
    // Without a FragmentActivity context or a tagged ChartFragment, clearing is skipped, but the
    // delay and the flag update still happen.
    val fragmentActivity = context as? FragmentActivity
    val chartFragment =
        fragmentActivity?.supportFragmentManager?.findFragmentByTag("ChartFragmentTag") as? ChartFragment
    chartFragment?.onClearDrawingTools()
    delay(3000)
    isFocused.value = true
}
