/*
 * Navigation options that pop the back stack up to and including the "twoFaStrat" route.
 */
package com.alvevik.ui.compose.home.twofa

import androidx.navigation.NavOptionsBuilder

class NavigateToTwoFaStrat : (NavOptionsBuilder) -> Unit {
    override fun invoke(p1: NavOptionsBuilder) {
        p1.apply {
            popUpTo("twoFaStrat") {
                inclusive = true
            }
        }
    }
}
