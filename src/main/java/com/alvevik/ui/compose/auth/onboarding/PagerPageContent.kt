/*
 * Draws one onboarding pager page. The page index picks that page's item and pairs it with one of
 * three Lottie compositions and a matching drawable. It then passes these, together with the pager
 * state and the full item list, to Page.
 */
package com.alvevik.ui.compose.auth.onboarding

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.alvevik.R

internal class PagerPageContent(
        private val items: List<OnBoardingItems>,
        private val page: Int,
        private val pagerState: androidx.compose.foundation.pager.PagerState,
        private val composition: com.airbnb.lottie.compose.LottieCompositionResult,
        private val composition2: com.airbnb.lottie.compose.LottieCompositionResult,
        private val composition3: com.airbnb.lottie.compose.LottieCompositionResult
    ) {

        @Composable
        operator fun ColumnScope.invoke() {
            // This lookup runs before the when, so page must be a valid index into items even when
            // it lies outside 0 to 2.
            val onboardItem = items[page]
            // Pages other than 0, 1 and 2 draw nothing. A composition's value can still be null
            // while it loads.
            when (page) {
                0 -> {
                    Page(
                        pagerState,
                        items,
                        onboardItem,
                        composition.value,
                        painterResource(id = R.mipmap.onboard_1),
                    )
                }
                1 -> {
                    Page(
                        pagerState,
                        items,
                        onboardItem,
                        composition2.value,
                        painterResource(id = R.mipmap.onboard_2),
                    )
                }
                2 -> {
                    Page(
                        pagerState,
                        items,
                        onboardItem,
                        composition3.value,
                        painterResource(id = R.mipmap.onboard_3),
                    )
                }
            }
        }
    }
