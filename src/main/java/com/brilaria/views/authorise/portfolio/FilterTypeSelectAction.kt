/*
 * Click action that selects a tab by index and stores the same index as filterType on the shared
 * dataHelper, then assigns the helper back.
 */
package com.brilaria.views.authorise.portfolio

import androidx.compose.runtime.MutableIntState

import com.brilaria.application.TradeSingleton

class FilterTypeSelectAction(
  private val selectedTabIndex: MutableIntState,
  private val index: Int
) : () -> Unit {
  override fun invoke() {
    selectedTabIndex.intValue = index
    val dataHelper = TradeSingleton.instance.dataHelper
    dataHelper.filterType = index
    TradeSingleton.instance.dataHelper = dataHelper
  }
}
