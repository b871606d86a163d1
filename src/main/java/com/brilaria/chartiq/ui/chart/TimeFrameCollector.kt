/*
 * On every emitted time frame it ignores the value, rereads the saved interval for the view's
 * context and, if one exists, passes it to the fragment.
 */
package com.brilaria.chartiq.ui.chart

import android.view.View
import com.brilaria.utils.Utils
import kotlinx.coroutines.flow.FlowCollector

internal class TimeFrameCollector(
    private val view: View,
    private val fragment: ChartFragment,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        Utils.Factory.getTimeFrameInterval(view.context)?.also {
            fragment.onChooseInterval(it)
        }
    }
}
