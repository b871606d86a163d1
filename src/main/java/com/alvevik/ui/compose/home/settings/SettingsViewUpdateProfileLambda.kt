/*
 * Hands a received profile response to `$appViewModel`.updateUserProfileResponse. A null response
 * throws NullPointerException at `!!` before the view model is reached.
 */
package com.alvevik.ui.compose.home.settings

import com.alvevik.application.AppViewModel
import com.alvevik.payload.res.UserProfileResponse

internal class SettingsViewUpdateProfileLambda(
    val `$appViewModel`: AppViewModel,
) : (UserProfileResponse?) -> Unit {
  override fun invoke(p1: UserProfileResponse?) {
    `$appViewModel`.updateUserProfileResponse(p1!!)
  }
}
