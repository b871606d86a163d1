/*
 * Supplies CreationExtras for an activity-scoped view model, preferring the optional producer's
 * result when it is non-null.
 */
package com.brilaria.chartiq.ui.chart

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        extrasProducer?.invoke()?.let { return it }
        // Used when no producer is given or it yields null; requireActivity throws if the fragment
        // is not attached.
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
