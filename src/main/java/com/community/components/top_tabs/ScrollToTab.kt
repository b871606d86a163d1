/*
 * Hides the keyboard, suspends while the pager animates to the page, and only then passes the
 * index to the callback.
 */
package com.community.components.top_tabs

import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.platform.SoftwareKeyboardController

internal suspend fun scrollToTab(
    keyboardController: SoftwareKeyboardController?,
    pagerState: PagerState,
    index: Int,
    handleTabChange: (Int) -> Unit
) {
    keyboardController?.hide()
    pagerState.animateScrollToPage(index)
    handleTabChange(index)
}
