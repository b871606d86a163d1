/*
 * Navigation options that pop the back stack up to and including the "main" destination.
 */
package com.alvevik.ui.compose.home.settings

import androidx.navigation.NavOptionsBuilder

internal object NavigateToMainLambda : (NavOptionsBuilder) -> Unit {
  override fun invoke(p1: NavOptionsBuilder) {
    p1.popUpTo("main", PopUpToInclusiveLambda)
  }
}
