/*
 * Suspends while collecting timeFrameChanged until the flow ends or the coroutine is cancelled,
 * passing each emission to a TimeFrameCollector bound to the fragment.
 */
package com.brilaria.chartiq.ui.chart

import android.view.View
import com.brilaria.application.TradeViewModal

internal suspend inline fun TradeViewModal.collectTimeFrameChanges(
    view: View,
    fragment: ChartFragment,
) {
    timeFrameChanged.collect(
        collector = TimeFrameCollector(
            view = view,
            fragment = fragment
        )
    )
}
