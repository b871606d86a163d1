package com.alvevik.ui.compose.auth.login

import androidx.navigation.NavOptionsBuilder

/**
 * Clears back-stack entries above the "login" route; InclusivePopUpTo makes the pop include "login".
 */
object LoginNavigateOptions :  (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        options.popUpTo("login", InclusivePopUpTo)
    }

}
