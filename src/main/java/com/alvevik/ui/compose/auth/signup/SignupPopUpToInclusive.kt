/*
 * Configures a popUpTo call so the target destination itself is also removed.
 */
package com.alvevik.ui.compose.auth.signup

import androidx.navigation.PopUpToBuilder

internal object SignupPopUpToInclusive : Function1<PopUpToBuilder, Unit> {
    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = true
    }
}
