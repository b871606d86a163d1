/*
 * Pop-up options that also remove the target destination, not only those above it.
 */
package com.alvevik.ui.compose.home.twofa

import androidx.navigation.PopUpToBuilder

class PopUpToInclusive : (PopUpToBuilder) -> Unit {
    override fun invoke(p1: PopUpToBuilder) {
        p1.apply {
            inclusive = true
        }
    }
}
