package com.alvevik.ui.compose.auth.login

import androidx.navigation.PopUpToBuilder

/**
 * Makes a `popUpTo` also remove the target destination itself.
 */
internal object InclusivePopUpTo : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        // With inclusive set, popping up to a route also removes that route from the back stack.
        builder.inclusive = true
    }
}
