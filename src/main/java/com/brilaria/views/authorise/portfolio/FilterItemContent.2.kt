package com.brilaria.views.authorise.portfolio

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember

class FilterItemContent(
  private val items: List<Any>,
  private val selectedTabIndex: MutableIntState
) {
  /**
   * Each item must be a String. remember(index) keeps the same click action for a row while its
   * index stays the same.
   */
  @Composable
  operator fun invoke(scope: LazyItemScope, index: Int) = FilterPositions(
    selectedTabIndex = selectedTabIndex,
    index = index,
    title = items[index] as String,
    onClick = remember(index) { FilterTypeSelectAction(selectedTabIndex, index) }
  )
}
