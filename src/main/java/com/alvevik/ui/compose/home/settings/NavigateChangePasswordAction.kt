/*
 * Click action that sends the held NavController to the "changePassword" route.
 */
package com.alvevik.ui.compose.home.settings

import androidx.navigation.NavController

internal class NavigateChangePasswordAction(
    val `$navController`: NavController,
) : () -> Unit {
  override fun invoke() {
    `$navController`.navigate("changePassword")
  }
}
