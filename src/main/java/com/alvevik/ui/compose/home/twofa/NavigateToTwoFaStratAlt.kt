/*
 * Builds the same navigation options again, removing "twoFaStrat" itself from the back stack too.
 */
package com.alvevik.ui.compose.home.twofa

import androidx.navigation.NavOptionsBuilder

class NavigateToTwoFaStratAlt : (NavOptionsBuilder) -> Unit {
    override fun invoke(p1: NavOptionsBuilder) {
        p1.apply {
            popUpTo("twoFaStrat") {
                inclusive = true
            }
        }
    }
}
