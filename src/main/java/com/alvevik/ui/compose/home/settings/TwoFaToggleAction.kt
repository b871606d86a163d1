/*
 * Starts or ends two-factor setup depending on `$user2Fa`. A value of 0 sets restrictedCalls on
 * the shared data helper, records "TWO FACTOR AUTH" and opens "twoFaStrat". Any other value, null
 * included, clears restrictedCalls, records "DISABLE TWO-FA" and opens "twoFaEnd".
 */
package com.alvevik.ui.compose.home.settings

import androidx.navigation.NavController

import com.alvevik.application.AppSingleton
import com.alvevik.application.AppViewModel

internal class TwoFaToggleAction(
    val `$user2Fa`: Int?,
    val `$appViewModel`: AppViewModel,
    val `$navController`: NavController,
) : () -> Unit {
  override fun invoke() {
    val dataHelper = AppSingleton.instance.dataHelper
    if(`$user2Fa`==0){dataHelper.restrictedCalls=true
    `$appViewModel`.updateGlobalOperation("TWO FACTOR AUTH")
    `$navController`.navigate("twoFaStrat")}
    else{dataHelper.restrictedCalls=false
    `$appViewModel`.updateGlobalOperation("DISABLE TWO-FA")
    `$navController`.navigate("twoFaEnd")}
  }
}
