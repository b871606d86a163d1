/*
 * Returns the pager's current page index each time it is invoked.
 */
package com.alvevik.ui.compose.auth.onboarding

internal class CurrentPageProvider(
        private val pagerState: androidx.compose.foundation.pager.PagerState
) : Function0<Int> {

        override fun invoke() = pagerState.currentPage
    }
