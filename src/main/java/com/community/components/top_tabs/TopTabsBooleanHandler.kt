/*
 * Ignores its Boolean argument, filling a (Boolean) -> Unit slot with no effect.
 */
package com.community.components.top_tabs

internal object TopTabsBooleanHandler : (Boolean) -> Unit {
  override fun invoke(pressed: Boolean) {
    // Empty implementation
  }
}
