/*
 * Returns the ViewModelStore of the lazily resolved owner, which is produced on first use and
 * reused afterwards.
 */
package com.brilaria.chartiq.ui.chart

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
