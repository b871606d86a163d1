package com.alvevik.ui.compose.auth.signup

import androidx.navigation.NavOptionsBuilder

// Pops the back stack up to and including the signup destination.
internal object SignupNavigateOptions : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(builder: NavOptionsBuilder) {
        // The route must match the signup destination's route exactly, or nothing is popped.
        builder.popUpTo("signup", SignupPopUpToInclusive)
    }
}
