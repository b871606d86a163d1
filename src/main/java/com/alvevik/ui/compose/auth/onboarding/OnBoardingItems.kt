/*
 * Supplies the fixed onboarding pages, each pairing two animation file names with a string
 * resource id for its title.
 */
package com.alvevik.ui.compose.auth.onboarding

import com.alvevik.R

class OnBoardingItems(val animation: String, val animationLight: String, val title: Int) {

    companion object {
        /**
         * Builds a new four-page list on each call. The last three pages reuse the second page's
         * animations, and the fourth repeats the first page's title.
         */
        fun getData(): List<OnBoardingItems> = listOf(
            OnBoardingItems(
                "onboarding_one_dark.json",
                "onboarding_one_light.json",
                R.string.onboard_txt_1
            ), OnBoardingItems(
                "onboarding_two_dark.json",
                "onboarding_two_light.json",
                R.string.onboard_txt_2
            ), OnBoardingItems(
                "onboarding_two_dark.json",
                "onboarding_two_light.json",
                R.string.onboard_txt_3
            ), OnBoardingItems(
                "onboarding_two_dark.json",
                "onboarding_two_light.json",
                R.string.onboard_txt_1
            )
        )
    }
}
