/*
 * Mirrors the crosshair's shown state into the fragment's crosshair layout and check box, but only
 * if the tool was flagged open when this listener was built.
 */
package com.brilaria.chartiq.ui.chart

import androidx.core.view.isVisible

internal class CrosshairVisibilityListener(
    private val isToolOpened: Boolean,
    private val fragment: ChartFragment,
) : (Boolean) -> Unit {
    override fun invoke(isCrosshairShown: Boolean) {
        if (isToolOpened) {
            fragment.binding.crosshairLayout.root.isVisible = isCrosshairShown
            fragment.binding.crosshairCheckBox.isChecked = isCrosshairShown
        }
    }
}
