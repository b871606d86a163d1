/*
 * Shows a message through Utils.Factory.showMessage with the held Context; p1 must be non-null,
 * because `!!` throws NullPointerException otherwise.
 */
package com.alvevik.ui.compose.home.settings

import android.content.Context

import com.alvevik.utils.Utils

internal class SettingsViewShowMessageLambda(
    val `$context`: Context,
) : (String?) -> Unit {
  override fun invoke(p1: String?) {
    Utils.Factory.showMessage(`$context`, p1!!)
  }
}
