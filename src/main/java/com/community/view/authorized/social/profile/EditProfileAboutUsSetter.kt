/*
 * Text-change callback that replaces the about-us state's styled value with each new text.
 */
package com.community.view.authorized.social.profile

import android.text.Spanned
import android.text.SpannedString

import androidx.compose.runtime.MutableState

private class EditProfileAboutUsSetter(
    private val aboutUs: MutableState<Spanned>,
) : (String) -> Unit {
  override operator fun invoke(text: String) {
    // A plain String carries no spans, so the stored value is always unstyled.
    aboutUs.value = SpannedString.valueOf(text)
  }
}
