/*
 * Keeps the expanded chart menu and expand check box in step with the chart's expanded state, only
 * if the tool was open at construction; either view may be absent from the binding, and then
 * nothing is set on it.
 */
package com.brilaria.chartiq.ui.chart

import androidx.core.view.isVisible

internal class ExpandVisibilityListener(
    private val isToolOpened: Boolean,
    private val fragment: ChartFragment,
) : (Boolean) -> Unit {
    override fun invoke(isChartExpanded: Boolean) {
        if (isToolOpened) {
            fragment.binding.expandedChartMenuLinearLayout?.isVisible = isChartExpanded

            if (fragment.binding.expandCheckBox?.isChecked != isChartExpanded) {
                fragment.binding.expandCheckBox?.isChecked = isChartExpanded
            }
        }
    }
}
