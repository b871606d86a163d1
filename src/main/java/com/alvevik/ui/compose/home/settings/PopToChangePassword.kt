/*
 * Navigation options that pop the back stack up to and including the changePassword destination.
 */
package com.alvevik.ui.compose.home.settings

import androidx.navigation.NavOptionsBuilder

internal object PopToChangePassword : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(navigate: NavOptionsBuilder) {
        navigate.popUpTo(
            "changePassword",
            PopUpToInclusive
        )
    }
}
