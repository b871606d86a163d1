/*
 * Handles a click on one tab of the top tab row by launching a coroutine in the given scope.
 * Clicking tab 0 while it is already selected calls the trending handler with true. Any other
 * click hides the keyboard, scrolls the pager to the tab and then reports the new index.
 * topTabClick wraps a plain selected index in a new State and runs one click immediately.
 */
package com.community.components.top_tabs

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TopTabsTabClick(
  private val scope: CoroutineScope,
  private val selectedTabIndex: State<Int>,
  private val index: Int,
  private val handleTrendingPress: (Boolean) -> Unit,
  private val keyboardController: SoftwareKeyboardController?,
  private val pagerState: PagerState,
  private val handleTabChange: (Int) -> Unit
) : () -> Unit {
  override fun invoke() {
    selectTab()
  }

  private fun selectTab() {
    // The selection is read when the coroutine runs, not when the click object is built.
    scope.launch {
      // Pressing the already selected first tab again triggers the trending action
      if (selectedTabIndex.value == 0 && selectedTabIndex.value == index) {
        handleTrendingPress(true)
      } else {
        keyboardController?.hide()
        pagerState.animateScrollToPage(index)
        // This runs only after the scroll animation ends; if the scroll is cancelled, the change
        // is never reported.
        handleTabChange(index)
      }
    }
  }
}

/** Click on tab index of the scrollable row, with the selection as composed. */
internal fun topTabClick(
  scope: CoroutineScope, selectedTabIndex: Int, index: Int, handleTrendingPress: (Boolean) -> Unit,
  keyboardController: SoftwareKeyboardController?, pagerState: PagerState, handleTabChange: (Int) -> Unit
) = TopTabsTabClick(scope, mutableStateOf(selectedTabIndex), index, handleTrendingPress, keyboardController, pagerState, handleTabChange)()
