package com.community.components.top_tabs

import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Each call launches a new coroutine in scope and returns at once. Repeated taps each start their
 * own run of TopTabsSelectCoroutine.
 */
internal class TopTabsSelectAction(
    private val scope: CoroutineScope,
    private val keyboardController: SoftwareKeyboardController?,
    private val pagerState: PagerState,
    private val index: Int,
    private val handleTabChange: (Int) -> Unit
) : () -> Unit {
    override fun invoke() {
        select()
    }

    private fun select() {
        scope.launch(
            block = TopTabsSelectCoroutine(
                keyboardController,
                pagerState,
                index,
                handleTabChange,
            )
        )
    }
}
