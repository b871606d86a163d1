/*
 * Click action that sends the held NavController to the "personalDetails" route.
 */
package com.alvevik.ui.compose.home.settings

import androidx.navigation.NavController

internal class NavigatePersonalDetailsAction(
    val `$navController`: NavController,
) : () -> Unit {
  override fun invoke() {
    `$navController`.navigate("personalDetails")
  }
}
