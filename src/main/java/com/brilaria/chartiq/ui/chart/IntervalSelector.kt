/*
 * Applies the interval at a list index: stores it in TradeSingleton and, when a context exists, in
 * saved settings, tells the fragment, then marks it selected in the shared list.
 */
package com.brilaria.chartiq.ui.chart

import com.brilaria.application.TradeSingleton
import com.brilaria.chartiq.ui.chart.interval.model.Interval
import com.brilaria.utils.Utils
import kotlin.jvm.internal.Ref

internal class IntervalSelector(
    // Shared with ChartFragment, so the replaced list is seen there as well.
    private val list: Ref.ObjectRef<List<Interval>>,
    private val fragment: ChartFragment,
    private val adapter: ChartFragment.IntervalAdapter,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // Throws IndexOutOfBoundsException when index is outside the current list.
        val interval = list.element[index]

        TradeSingleton.getInstance().interval = interval

        fragment.context?.also { Utils.Factory.setTimeFrameInterval(it, interval) }
        fragment.onChooseInterval(interval)

        // Builds a new list in place of the old one, e.g. index 2 of four gives isSelected false,
        // false, true, false.
        list.element = list.element.mapIndexed { i, interval -> interval.copy(isSelected = i == index) }
        adapter.notifyDataSetChanged()
    }
}
