/*
 * Marks a popUpTo call inclusive, so the named destination is popped too.
 */
package com.alvevik.ui.compose.home.settings

import androidx.navigation.PopUpToBuilder

internal object PopUpToInclusiveLambda : (PopUpToBuilder) -> Unit {
  override fun invoke(p1: PopUpToBuilder) {
    p1.inclusive=true
  }
}
