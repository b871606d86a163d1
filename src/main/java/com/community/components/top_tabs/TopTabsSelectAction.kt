/*
 * Turns a tab tap into a coroutine launch. TopTabsSelectAction holds the scope, keyboard
 * controller, pager state, target index and change callback. When invoked, it launches the block
 * built by TopTabsSelectCoroutine in that scope, so the scrolling work runs after the tap handler
 * returns.
 */
package com.community.components.top_tabs

import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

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
        // The launch returns at once and the Job is not kept, so the selection cannot be awaited
        // or cancelled here, and each tap starts a separate coroutine.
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

/** Click on tab index of the fixed row. */
internal fun topTabClick(
    scope: CoroutineScope, keyboardController: SoftwareKeyboardController?, pagerState: PagerState, index: Int,
    handleTabChange: (Int) -> Unit
) = TopTabsSelectAction(scope, keyboardController, pagerState, index, handleTabChange)()

/** The coroutine each tap starts: hides the keyboard, scrolls to the tab, then reports it. */
internal fun TopTabsSelectCoroutine(
    keyboardController: SoftwareKeyboardController?,
    pagerState: PagerState,
    index: Int,
    handleTabChange: (Int) -> Unit
): suspend CoroutineScope.() -> Unit = { scrollToTab(keyboardController, pagerState, index, handleTabChange) }
