/*
 * Marks a popUpTo as inclusive, so the target destination is removed too.
 */
package com.alvevik.ui.compose.home.settings

import androidx.navigation.PopUpToBuilder

internal object PopUpToInclusive : Function1<PopUpToBuilder, Unit> {
    override fun invoke(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = true
    }
}
