/*
 * Wraps a function as an androidx Observer and passes each changed value straight to it; identity
 * follows the wrapped function, so observers built from one function match.
 */
package com.alvevik.ui.compose.home.settings

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class SettingsChangeObserver(private val function: (t: Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
  override fun onChanged(t: Any?) {
    function(t)
  }

  override fun getFunctionDelegate(): Function<*> = function

  // Two adapters are equal when they wrap the same function
  override fun equals(other: Any?): Boolean =
    if (other is Observer<*> && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate() else false

  /**
   * Kept consistent with equals.
   */
  override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
