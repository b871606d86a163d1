/*
 * Makes a popUpTo call remove its target destination as well.
 */
package com.alvevik.ui.compose.home.twofa

import androidx.navigation.PopUpToBuilder

class PopUpToInclusiveAlt : (PopUpToBuilder) -> Unit {
    override fun invoke(p1: PopUpToBuilder) {
        p1.apply {
            inclusive = true
        }
    }
}
