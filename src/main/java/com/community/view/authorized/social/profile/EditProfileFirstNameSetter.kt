/*
 * Text-change callback writing each value into a nullable first-name state, which becomes non-null
 * after any call.
 */
package com.community.view.authorized.social.profile

import androidx.compose.runtime.MutableState

private class EditProfileFirstNameSetter(
    private val firstName: MutableState<String?>,
) : (String) -> Unit {
  override operator fun invoke(text: String) {
    firstName.value = text
  }
}
