/*
 * Resolves the hosting activity's ViewModelStore on each call, so view models kept there are
 * shared by that activity's fragments.
 */
package com.brilaria.chartiq.ui.chart

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
